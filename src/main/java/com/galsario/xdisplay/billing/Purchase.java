/*
 * Holds one order's item type, SKU, payload and state, read leniently from its JSON object so that
 * missing fields take defaults rather than throwing; isPurchased is what BillingConnector checks
 * before treating an order as owned.
 */
package com.galsario.xdisplay.billing;

import com.galsario.xdisplay.billing.BillingConstants.PurchaseState;

import org.json.JSONObject;

/**
 * One order from the store's signed purchase data.
 */
public class Purchase {
    String itemType;
    String sku;
    String developerPayload;
    PurchaseState purchaseState;

    Purchase(JSONObject order) {
        itemType = order.optString("itemType", BillingConstants.ITEM_TYPE_INAPP);
        // optString gives an empty string for a missing productId, so getSku never returns null.
        sku = order.optString("productId");
        developerPayload = order.optString("developerPayload");
        // A missing state counts as CANCELED, never as PURCHASED.
        purchaseState = PurchaseState.fromIndex(order.optInt("purchaseState", -1));
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    boolean isPurchased() {
        return purchaseState == PurchaseState.PURCHASED;
    }

    @Override
    public String toString() {
        return "Purchase:" + sku + " " + purchaseState;
    }
}
