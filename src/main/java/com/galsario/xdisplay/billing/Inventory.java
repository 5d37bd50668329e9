package com.galsario.xdisplay.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
    Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    Inventory() {
        ;
    }

    /**
     * Returns the listing details for an in-app product.
     *
     * @param sku in-app product id
     * @return The listing details for an in-app product.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsMap.get(sku);
    }

    /**
     * Returns purchase information for a given product, or null if there is
     * no purchase.
     *
     * @param sku in-app product id or subscription sku
     * @return purchase information for that product, or null if there is no
     *         purchase.
     */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /**
     * Returns whether or not there exists a purchase of the given product.
     *
     * @param sku in-app product id or subscription sku
     * @return true if there exists a purchase of the given product
     */
    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    /**
     * Returns whether or not details about the given product are available
     *
     * @return true if details about the given product are available, false otherwise
     */
    public boolean hasSkuDetails(String sku) {
        return skuDetailsMap.containsKey(sku);
    }

    public void removePurchase(String sku) {
        if (purchaseMap.containsKey(sku)) {
            purchaseMap.remove(sku);
        }
    }

    /**
     * Returns the skus of all purchases.
     *
     * @return a list of the purchased skus
     */
    List<String> getPurchasedSkus() {
        return new ArrayList<String>(purchaseMap.keySet());
    }

    /**
     * Returns the skus of the purchases of the given type.
     *
     * @return a list of the skus of the purchases of the given product type
     */
    List<String> getSkusByItemType(String itemType) {
        List<String> details = new ArrayList<String>();
        for (Purchase p : purchaseMap.values()) {
            if (p.getItemType().equals(itemType)) {
                details.add(p.getSku());
            }
        }
        return details;
    }

    List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(purchaseMap.values());
    }

    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }

    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
