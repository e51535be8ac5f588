/*
 * Mirrors the store's state into two in-memory views: product details keyed by id, and the set of
 * owned ids. The constructor starts the connection, and onBillingSetupFinished runs the first pair
 * of queries. After that, resume() either reconnects or refreshes, and the purchase listener adds
 * new buys as they happen. The billing callbacks write productDetails and ownedProducts, while
 * isReady, isOwned, getPrice and launchBillingFlow only read them. Until a setup succeeds, prices
 * are empty, nothing is owned and the purchase flow does nothing.
 */
package com.torrilix.whousewifi.detector.bill;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the store connection, the details of the app's one-time products and the ids of the
 * owned ones. It observes the process lifecycle; its adapter calls resume() on every ON_RESUME,
 * which queries the purchases again.
 */
public class BillingDataSource implements LifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {
    private final BillingClient billingClient;
    private final List<String> productIds;
    /**
     * Filled only by successful details queries and keyed by product id. Entries are replaced but
     * never removed, so the map's size reaching productIds.size() is what isReady waits for.
     */
    private final Map<String, ProductDetails> productDetails = new HashMap<>();
    /**
     * Rebuilt from scratch by each successful queryPurchases but only added to by
     * onPurchasesUpdated, so a product that stops being PURCHASED leaves the set only on the next
     * query.
     */
    private final Set<String> ownedProducts = new HashSet<>();
    /**
     * Set from the setup result and cleared on disconnect; resume() uses it to choose between
     * reconnecting and refreshing.
     */
    private boolean connected;

    public BillingDataSource(Context context, List<String> productIds) {
        this.productIds = productIds;
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // The connection is asynchronous; its outcome arrives in onBillingSetupFinished.
        billingClient.startConnection(this);
        // Observing the whole process, not one activity, means resume() runs when the app as a
        // whole comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any non-OK result leaves connected false, so the next ON_RESUME retries startConnection.
        connected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        if (connected) {
            queryProductDetails();
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        connected = false;
    }

    /**
     * Reconnects when the connection is gone; else loads details still missing and queries the
     * purchases again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (!connected) {
            billingClient.startConnection(this);
            return;
        }
        // Asks for details again only while some id still has none; e.g. two ids with one detail
        // loaded gives 1 < 2 and a new query.
        if (productDetails.size() < productIds.size()) {
            queryProductDetails();
        }
        queryPurchases();
    }

    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, list) -> {
                    // A failed query changes nothing and keeps earlier details in place.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (ProductDetails details : list) {
                            productDetails.put(details.getProductId(), details);
                        }
                    }
                });
    }

    private void queryPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Clearing first makes the set equal to this query's result instead of
                        // accumulating across queries.
                        ownedProducts.clear();
                        addPurchases(purchases);
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null list, or any non-OK code such as a user cancel, leaves ownership unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            addPurchases(purchases);
        }
    }

    private void addPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Pending purchases reach this loop but are skipped; only the PURCHASED state counts
            // as owned.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // One purchase can cover several products, and all of its ids are marked owned.
                ownedProducts.addAll(purchase.getProducts());
            }
        }
    }

    public boolean isReady() {
        return connected && productDetails.size() == productIds.size();
    }

    public boolean isOwned(String productId) {
        return ownedProducts.contains(productId);
    }

    /**
     * The formatted price, or "" while the product's details are not in.
     */
    public String getPrice(String productId) {
        ProductDetails details = productDetails.get(productId);
        // Products are queried as INAPP, which is why the one-time offer is the one read here.
        return details == null ? "" : details.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }

    /**
     * Opens the store's purchase flow; does nothing while the product's details are not in.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        ProductDetails details = productDetails.get(productId);
        if (details == null) {
            return;
        }
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).build();
        // Starts the flow for a single product. Its outcome comes back through onPurchasesUpdated,
        // which adds the product to ownedProducts.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
    }
}
