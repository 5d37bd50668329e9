/*
 * Holds a product listing parsed once from a JSON string, keeping the raw JSON for toString and
 * the item type given by the caller.
 */
package com.galsario.xdisplay.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;
    String itemType;

    public SkuDetails(String json) throws JSONException {
        // Callers that give no item type are treated as in-app.
        this("inapp", json);
    }

    public SkuDetails(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        // Malformed JSON throws JSONException here. Missing keys do not throw: optString stores an
        // empty string for them.
        JSONObject o = new JSONObject(this.json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
