/*
 * Stand-in for the Play Billing client: it connects, knows only the products a test registers,
 * holds no purchase, and ends every purchase flow unpaid (USER_CANCELED). Only a test's own
 * completePurchase makes a product owned. Answers are delivered synchronously on the caller's thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static final Map<String, String> products = new LinkedHashMap<>();
    private static final Set<String> owned = new LinkedHashSet<>();
    private static String lastFlowProductId;

    /** Test hook: the store knows this product at this formatted price. */
    public static void registerProduct(String productId, String formattedPrice) {
        products.put(productId, formattedPrice);
    }

    /** Test hook: the product is bought; the next queryPurchasesAsync returns it. */
    public static void completePurchase(String productId) {
        owned.add(productId);
    }

    /** Test hook: the product of the last launched purchase flow, or null. */
    public static String getLastFlowProductId() {
        return lastFlowProductId;
    }

    /** Test hook: forgets products, purchases and the last flow. */
    public static void reset() {
        products.clear();
        owned.clear();
        lastFlowProductId = null;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (String id : params.productIds) {
            if (products.containsKey(id)) {
                list.add(new ProductDetails(id, products.get(id)));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        for (String id : owned) {
            list.add(new Purchase(id));
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlowProductId = params.productId;
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }
}
