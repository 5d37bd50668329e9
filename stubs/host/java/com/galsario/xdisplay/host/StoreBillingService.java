package com.galsario.xdisplay.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.galsario.xdisplay.billing.BillingConstants;
import com.galsario.xdisplay.billing.BillingConstants.BillingResponseCode;
import com.market.billing.MarketBillingService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store's billing service, which cannot be had. It answers unpaid: billing is
 * supported, the account owns nothing, and a purchase screen it hands out never completes. Only
 * markBought, which a test calls itself, puts an item on the account.
 */
public class StoreBillingService extends MarketBillingService.Stub {
    public static final String STORE_PACKAGE = "com.android.vending";

    private final Application app;
    private final Map<String, String> boughtPayloads = new LinkedHashMap<String, String>();
    private long nextRequestId = 1;

    private StoreBillingService(Application app) {
        this.app = app;
    }

    /**
     * Installs the store: its service answers the bind action of BillingConstants.
     */
    public static StoreBillingService install(Application app) {
        StoreBillingService store = new StoreBillingService(app);
        ComponentName component = new ComponentName(STORE_PACKAGE, STORE_PACKAGE + ".BillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component,
                new IntentFilter(BillingConstants.BIND_BILLING_SERVICE_ACTION));
        Intent bind = new Intent(BillingConstants.BIND_BILLING_SERVICE_ACTION).setPackage(STORE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, store);
        return store;
    }

    /**
     * Puts an in-app item on the account, bought with the given developer payload.
     */
    public synchronized void markBought(String sku, String payload) {
        boughtPayloads.put(sku, payload);
    }

    @Override
    public synchronized Bundle request(Bundle request) {
        String method = request.getString(BillingConstants.BILLING_REQUEST_KEY);
        Bundle response = new Bundle();
        int code = BillingResponseCode.RESULT_OK.ordinal();
        if (!app.getPackageName().equals(request.getString(BillingConstants.KEY_PACKAGE_NAME))) {
            code = BillingResponseCode.RESULT_DEVELOPER_ERROR.ordinal();
        } else if ("RESTORE_TRANSACTIONS".equals(method)) {
            // The store's own service reports restored purchases afterwards in a broadcast with a
            // real signature; this one puts the restored orders straight into its reply, and their
            // signature is always blank.
            response.putString(BillingConstants.EXTRA_INAPP_SIGNED_DATA, orders(request.getLong(BillingConstants.KEY_NONCE)));
            response.putString(BillingConstants.EXTRA_INAPP_SIGNATURE, "");
        } else if ("REQUEST_PURCHASE".equals(method)) {
            // Where the store's purchase intent opens its checkout screen, this one only opens the
            // app's store page, so a purchase made through it never completes.
            Intent storePage = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app.getPackageName()));
            response.putParcelable(BillingConstants.KEY_PURCHASE_INTENT,
                    PendingIntent.getActivity(app, 0, storePage, PendingIntent.FLAG_IMMUTABLE));
            response.putLong(BillingConstants.KEY_REQUEST_ID, nextRequestId++);
        } else if (!"CHECK_BILLING_SUPPORTED".equals(method)) {
            code = BillingResponseCode.RESULT_DEVELOPER_ERROR.ordinal();
        }
        response.putInt(BillingConstants.KEY_RESPONSE_CODE, code);
        return response;
    }

    private String orders(long nonce) {
        try {
            JSONArray orders = new JSONArray();
            for (Map.Entry<String, String> bought : boughtPayloads.entrySet()) {
                orders.put(new JSONObject()
                        .put("productId", bought.getKey())
                        .put("itemType", BillingConstants.ITEM_TYPE_INAPP)
                        .put("purchaseState", BillingConstants.PurchaseState.PURCHASED.ordinal())
                        .put("developerPayload", bought.getValue()));
            }
            return new JSONObject().put("nonce", nonce).put("orders", orders).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
