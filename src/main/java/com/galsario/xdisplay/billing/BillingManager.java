/*
 * Tracks whether the app's single product is owned, by wrapping a billing connection and turning
 * its callbacks into license updates. The constructor starts setup, and setupListener then either
 * reports failure through callbackMessage or marks setup done and queries the inventory.
 * inventoryListener (for existing purchases) and purchaseListener (for new ones) each check the
 * developer payload and the SKU before setting the XDISPLAY license to VALID on the shared
 * LicenseManager. Neither listener ever clears a license, so a failed query or purchase leaves the
 * current status unchanged.
 */
package com.galsario.xdisplay.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.galsario.xdisplay.store.license.LicenseManager;
import com.galsario.xdisplay.store.license.LicenseManager.LicenseProduct;
import com.galsario.xdisplay.store.license.LicenseManager.LicenseStatus;
import com.galsario.xdisplay.store.license.LicenseManager.SubscriptionLicense;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BillingManager extends BillingConnector {

    private final static String TEST_PURCHASED_SKU = "android.test.purchased";
    private final static boolean DEBUG = false;
    private final static String ENCODED_KEY = decodeXor("");
    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");
    private final Message callbackMessage;
    private final LicenseManager licenseManager;

    private boolean setupDone = false;
    /**
     * Setup failure is the only case that posts callbackMessage; a successful setup goes on to the
     * inventory query without notifying the caller.
     */
    SetupListener setupListener = new SetupListener() {
        @Override
        public void onSetupFinished(BillingResult result) {
            logger.debug("Setup finished.");

            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                logger.warn("Problem setting up in-app billing: {}", result);
                // Message.obtain(callbackMessage) sends a copy, so the caller's template message
                // is not consumed and could be sent again.
                if (callbackMessage != null)
                    Message.obtain(callbackMessage).sendToTarget();

                return;
            }

            // Set before the query starts, so in-app purchases are allowed even if the inventory
            // query later fails.
            setupDone = true;

            // IAB is fully set up. Now, let's get an inventory of stuff we
            // own.
            logger.debug("Setup successful. Querying inventory.");
            queryInventoryAsync(false, inventoryListener);
        }
    };

    /** Verifies the developer payload of a purchase. */
    private boolean verifyPayload(Purchase p) {
        // Calls equals on the constant, so a purchase with a null payload fails the check instead
        // of throwing.
        return getPayload().equals(p.getDeveloperPayload());
    }

    private String getPayload() {
        return "GalsarioXDisplay";
    }

    private String getItemType(SubscriptionLicense.SubscriptionType type) {
        String itemType;
        switch (type) {
            case SUBS_MONTH:
            case SUBS_YEAR:
                itemType = "subs";
                break;
            default:
                itemType = "inapp";
                break;
        }
        // With DEBUG on, the item type is forced to in-app alongside the test SKU from getSkuId,
        // so the two always stay paired.
        return DEBUG ? "inapp" : itemType;
    }

    private String getSkuId(LicenseProduct lp, SubscriptionLicense.SubscriptionType type) {
        // Both arguments are ignored, so every product and subscription type resolves to the same
        // SKU.
        return DEBUG ? TEST_PURCHASED_SKU : "xdisplay";
    }

    InventoryListener inventoryListener = new InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            logger.debug("Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                logger.debug("Failed to query inventory: {}", result);
                return;
            }

            logger.debug("Query inventory was successful.");

            Purchase purchase = inventory.getPurchase(getSkuId(LicenseProduct.XDISPLAY, SubscriptionLicense.SubscriptionType.ALL));

            // An owned purchase whose payload does not match is ignored, leaving the license
            // status as it was.
            if (purchase != null && verifyPayload(purchase)) {
                logger.debug("Already have XDISPLAY");

                licenseManager.setLicenseStatus(LicenseProduct.XDISPLAY, LicenseStatus.VALID);
            }
        }
    };

    PurchaseListener purchaseListener = new PurchaseListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            logger.debug("Purchase finished.");

            // The checks run in order: result, then payload, then SKU. Only a purchase that passes
            // all three marks the license VALID.
            if (result.isFailure()) {
                logger.warn("Error purchasing: {}", result);
                return;
            }
            if (!verifyPayload(purchase)) {
                logger.warn("Error purchasing. Authenticity verification failed.");
                return;
            }

            if (purchase.getSku().equals(getSkuId(LicenseProduct.XDISPLAY, SubscriptionLicense.SubscriptionType.ALL))) {
                logger.debug("Purchase XDISPLAY success");

                licenseManager.setLicenseStatus(LicenseProduct.XDISPLAY, LicenseStatus.VALID);
            }
        }
    };

    public BillingManager(Context context,
                          LicenseManager licenseManager,
                          Message callbackMessage) {
        super(context, ENCODED_KEY);

        startSetup(setupListener);
        enableDebugLogging(DEBUG, "ST-FeatureShop");
        this.licenseManager = licenseManager;
        this.callbackMessage = callbackMessage;
    }

    public void launchPurchase(Activity activity, int requestCode, LicenseProduct id, SubscriptionLicense.SubscriptionType type) {
        logger.debug("requestCode:{} id:{} type:{}", new Object[]{requestCode, id, type});
        // The id argument is only logged; the SKU always comes from XDISPLAY, while the type still
        // decides between subscription and in-app.
        final String sku = getSkuId(LicenseProduct.XDISPLAY, type);
        final String itemType = getItemType(type);
        String payload = getPayload();

        // getItemType only returns these two values. If the matching readiness check fails, the
        // method returns without a callback, so the caller gets no signal.
        switch (itemType) {
            case "subs":
                if (!isSubscriptionSupported()) {
                    return;
                }
                break;
            case "inapp":
                if (!isSetupDone()) {
                    return;
                }
                break;
        }

        launchPurchaseFlow(activity, sku, itemType, requestCode, purchaseListener, payload);
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isSubscriptionSupported() {
        return subscriptionsSupported();
    }

    /**
     * Flips the lowest bit of each character, so applying it twice gives back the input; for
     * example 'a' (0x61) becomes '`' (0x60).
     */
    private static String decodeXor(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            char d = (char) (c ^ 1);
            sb.append(d);
        }
        return sb.toString();
    }
}
