/*
 * Binds the store's billing service and sends it request bundles, each built by newRequest and
 * sent through request, which turns a missing service, a null answer or a RemoteException into a
 * BillingException. startSetup must connect first: until onServiceConnected stores the binder in
 * service, every query or purchase fails with RESULT_SERVICE_UNAVAILABLE. queryInventoryAsync
 * reads orders with RESTORE_TRANSACTIONS. launchPurchaseFlow sends REQUEST_PURCHASE and leaves
 * pendingSku and pendingListener for purchaseStateReceiver, which parses the broadcast orders with
 * readOrders and reports the first one for that SKU. Response codes are compared as
 * BillingResponseCode ordinals throughout.
 */
package com.galsario.xdisplay.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.galsario.xdisplay.billing.BillingConstants.BillingResponseCode;
import com.market.billing.MarketBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Talks to the store's billing service for this package. Every result reaches its listener on the
 * main thread, posted after the call that asked for it has returned.
 */
public class BillingConnector {
    /**
     * The bind intent is limited to this package, so only that store's billing service can answer
     * it.
     */
    private static final String STORE_PACKAGE = "com.android.vending";
    private static final int API_VERSION = 2;
    /**
     * Service codes are matched against enum ordinals, so the order of BillingResponseCode's
     * constants must follow the service's numbering; reordering them changes every comparison
     * here.
     */
    private static final int RESULT_OK = BillingResponseCode.RESULT_OK.ordinal();

    public interface SetupListener {
        public void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        public void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    private final Context context;
    /**
     * Results go through this main-looper handler, so they run on the main thread only after the
     * current call and message finish.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * The receiver's warning uses this logger unconditionally, while debug output through it is
     * gated by debugLogging.
     */
    private Logger logger = LoggerFactory.getLogger("ST-XDisplay");
    private boolean debugLogging = false;

    /**
     * Null before the first connection and after a disconnect; request() checks it before each
     * call.
     */
    private MarketBillingService service;
    /**
     * Written only by checkBillingSupported, so it reads false until setup has connected and
     * checked.
     */
    private boolean subscriptionsSupported = false;

    // The purchase waiting for the store's state change, if any
    private String pendingSku;
    /**
     * Set while a purchase waits for its broadcast; launchPurchaseFlow tests it to avoid
     * registering the receiver a second time.
     */
    private PurchaseListener pendingListener;

    /**
     * The store's public key reaches this class hidden, so the signature of the purchase data is
     * not checked against it.
     */
    public BillingConnector(Context context, String base64PublicKey) {
        // Only the application context is kept, for binding, package queries and the receiver
        // registration.
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debugLogging = enable;
        // The tag's logger replaces the current one whether debugging is being turned on or off.
        logger = LoggerFactory.getLogger(tag);
    }

    private void debug(String format, Object... args) {
        // The slf4j {} placeholders in format are filled from args only when debug logging is on.
        if (debugLogging) {
            logger.debug(format, args);
        }
    }

    public boolean subscriptionsSupported() {
        return subscriptionsSupported;
    }

    /**
     * Binds the store's billing service and asks whether billing is supported. A store that is not
     * installed or cannot be bound fails with RESULT_BILLING_UNAVAILABLE.
     */
    public void startSetup(final SetupListener listener) {
        Intent intent = new Intent(BillingConstants.BIND_BILLING_SERVICE_ACTION);
        intent.setPackage(STORE_PACKAGE);

        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                debug("Billing service connected");
                service = MarketBillingService.Stub.asInterface(binder);
                // Runs on every connection, so a reconnect checks support again and calls the
                // listener a second time; the check makes two blocking binder calls on this
                // callback's thread.
                listener.onSetupFinished(checkBillingSupported());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                debug("Billing service disconnected");
                // Requests made now fail with RESULT_SERVICE_UNAVAILABLE until the service
                // connects again.
                service = null;
            }
        };

        // Binding is tried only when some service answers the intent; the || short-circuit skips
        // bindService on a null or empty list, and a false from bindService falls into the same
        // failure.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()
                || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // Posted rather than called, so the failure reaches the listener after startSetup
            // returns.
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSetupFinished(new BillingResult(
                            BillingResponseCode.RESULT_BILLING_UNAVAILABLE.ordinal(),
                            "Billing service unavailable on device"));
                }
            });
        }
    }

    private BillingResult checkBillingSupported() {
        try {
            // The first request carries no item type and decides the setup result; a non-OK code
            // is returned with that code, and the subscription check is skipped, so
            // subscriptionsSupported keeps its old value.
            int response = responseCode(request(newRequest("CHECK_BILLING_SUPPORTED")));
            if (response != RESULT_OK) {
                return new BillingResult(response, "Billing not supported");
            }

            // The second request adds the subscription item type, and its answer only sets
            // subscriptionsSupported. Example: OK then RESULT_BILLING_UNAVAILABLE gives "Setup
            // successful" with subscriptions off.
            Bundle subscriptions = newRequest("CHECK_BILLING_SUPPORTED");
            subscriptions.putString(BillingConstants.KEY_ITEM_TYPE, BillingConstants.ITEM_TYPE_SUBS);
            subscriptionsSupported = responseCode(request(subscriptions)) == RESULT_OK;
            debug("Subscriptions supported: {}", subscriptionsSupported);
            return new BillingResult(RESULT_OK, "Setup successful");
        } catch (BillingException e) {
            // Carries the code request() chose, such as RESULT_SERVICE_UNAVAILABLE for a
            // RemoteException.
            return e.getError();
        }
    }

    /**
     * Reads this package's orders from the store. The market service has no listing query, so the
     * inventory holds purchases only, whatever querySkuDetails asks.
     */
    public void queryInventoryAsync(boolean querySkuDetails, final InventoryListener listener) {
        // The whole query, including the blocking service call, runs later on the main thread; the
        // listener always gets an Inventory, left empty when the query fails.
        post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                BillingResult result;
                try {
                    Bundle request = newRequest("RESTORE_TRANSACTIONS");
                    // A new random nonce goes with every restore request.
                    request.putLong(BillingConstants.KEY_NONCE, random.nextLong());
                    Bundle response = request(request);
                    int code = responseCode(response);
                    if (code == RESULT_OK) {
                        // Only orders in the PURCHASED state are owned.
                        for (Purchase purchase : readOrders(response.getString(BillingConstants.EXTRA_INAPP_SIGNED_DATA))) {
                            if (purchase.isPurchased()) {
                                inventory.addPurchase(purchase);
                            }
                        }
                        result = new BillingResult(RESULT_OK, "Inventory refresh successful");
                    } else {
                        // Keeps the service's own code so the caller sees why the refresh failed.
                        result = new BillingResult(code, "Error refreshing inventory");
                    }
                } catch (BillingException e) {
                    result = e.getError();
                }
                debug("Inventory: {}", result);
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * Asks the store to buy the item and starts the purchase screen it returns. The purchase is
     * reported when the store broadcasts the item's new state; a refused request is reported at
     * once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   final PurchaseListener listener, String payload) {
        try {
            Bundle request = newRequest("REQUEST_PURCHASE");
            request.putString(BillingConstants.KEY_ITEM_ID, sku);
            request.putString(BillingConstants.KEY_ITEM_TYPE, itemType);
            request.putString(BillingConstants.KEY_DEVELOPER_PAYLOAD, payload);
            Bundle response = request(request);

            int code = responseCode(response);
            PendingIntent purchaseIntent = response.getParcelable(BillingConstants.KEY_PURCHASE_INTENT);
            // A non-OK code or a missing purchase intent ends here; the exception carries the
            // service's code and reaches the listener through the catch below.
            if (code != RESULT_OK || purchaseIntent == null) {
                throw new BillingException(code, "Unable to buy item " + sku);
            }
            // Stored in a static field of BillingConstants, as -1 when the response has no request
            // id.
            BillingConstants.lastRequestId = response.getLong(BillingConstants.KEY_REQUEST_ID, -1);

            // Registers only when no purchase is pending; a second launch before the broadcast
            // arrives reuses the registration and replaces pendingSku and pendingListener.
            if (pendingListener == null) {
                context.registerReceiver(purchaseStateReceiver,
                        new IntentFilter(BillingConstants.ACTION_PURCHASE_STATE_CHANGED));
            }
            pendingSku = sku;
            pendingListener = listener;
            // Starts the store's purchase screen; the outcome comes from the state broadcast, not
            // from this call.
            activity.startIntentSenderForResult(purchaseIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (BillingException e) {
            reportPurchase(listener, e.getError(), null);
        } catch (Exception e) {
            reportPurchase(listener, new BillingResult(BillingResponseCode.RESULT_ERROR.ordinal(),
                    "Failed to start the purchase: " + e), null);
        }
    }

    private final BroadcastReceiver purchaseStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Orders for other SKUs are ignored, and the purchase stays pending until an order
                // for its SKU arrives.
                for (Purchase purchase : readOrders(intent.getStringExtra(BillingConstants.EXTRA_INAPP_SIGNED_DATA))) {
                    // The first matching order finishes the purchase. pendingListener is cleared
                    // before the callback, so later orders in the same broadcast are skipped and a
                    // purchase launched from the callback registers the receiver anew.
                    if (pendingListener != null && purchase.getSku().equals(pendingSku)) {
                        PurchaseListener listener = pendingListener;
                        pendingListener = null;
                        // Unregisters through the context given to onReceive.
                        context.unregisterReceiver(this);
                        // Any state other than PURCHASED is reported as RESULT_USER_CANCELED with
                        // the state in the message; a CANCELED order, for example, gives "Purchase
                        // CANCELED".
                        listener.onPurchaseFinished(purchase.isPurchased()
                                ? new BillingResult(RESULT_OK, "Purchase successful")
                                : new BillingResult(BillingResponseCode.RESULT_USER_CANCELED.ordinal(),
                                        "Purchase " + purchase.purchaseState), purchase);
                    }
                }
            } catch (BillingException e) {
                // Bad data is logged even with debug logging off, and the purchase stays pending.
                logger.warn("Unreadable purchase state: {}", e.getError());
            }
        }
    };

    /**
     * Posts the report, so a purchase failure reaches the listener after launchPurchaseFlow
     * returns.
     */
    private void reportPurchase(final PurchaseListener listener, final BillingResult result, final Purchase purchase) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(result, purchase);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Every request names its method and carries API version 2 and this app's package name.
     */
    private Bundle newRequest(String method) {
        Bundle request = new Bundle();
        request.putString(BillingConstants.BILLING_REQUEST_KEY, method);
        request.putInt(BillingConstants.KEY_API_VERSION, API_VERSION);
        request.putString(BillingConstants.KEY_PACKAGE_NAME, context.getPackageName());
        return request;
    }

    /**
     * Throws when no service is bound, so callers need no null check of their own.
     */
    private Bundle request(Bundle request) throws BillingException {
        if (service == null) {
            throw new BillingException(BillingResponseCode.RESULT_SERVICE_UNAVAILABLE.ordinal(),
                    "Billing service not connected");
        }
        try {
            // A synchronous binder call on the calling thread.
            Bundle response = service.request(request);
            // A null answer counts as RESULT_ERROR, so callers can read the returned bundle
            // without a null check.
            if (response == null) {
                throw new BillingException(BillingResponseCode.RESULT_ERROR.ordinal(),
                        "No answer from the billing service");
            }
            return response;
        } catch (RemoteException e) {
            // Keeps the RemoteException as the cause.
            throw new BillingException(BillingResponseCode.RESULT_SERVICE_UNAVAILABLE.ordinal(),
                    "Billing service failed", e);
        }
    }

    private static int responseCode(Bundle response) {
        // A response without a code counts as RESULT_ERROR.
        return response.getInt(BillingConstants.KEY_RESPONSE_CODE, BillingResponseCode.RESULT_ERROR.ordinal());
    }

    /**
     * The signed data holds the orders as {"orders": [{"productId", "itemType", "purchaseState",
     * "developerPayload"}, ...]}. No data means no orders.
     */
    private static List<Purchase> readOrders(String signedData) throws BillingException {
        List<Purchase> purchases = new ArrayList<Purchase>();
        if (signedData == null) {
            return purchases;
        }
        try {
            // A missing orders key gives null, which the loop condition turns into an empty list.
            JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
            // One unreadable order throws and drops every order read so far.
            for (int i = 0; orders != null && i < orders.length(); i++) {
                purchases.add(new Purchase(orders.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new BillingException(BillingResponseCode.RESULT_ERROR.ordinal(), "Bad purchase data", e);
        }
        return purchases;
    }
}
