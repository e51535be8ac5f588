package com.torrilix.whousewifi.detector.bill;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * The app's billing entry point over one BillingDataSource. WDApp creates it in onCreate.
 */
public class BillingManager {
    private static final List<String> PRODUCT_IDS = Arrays.asList("wom_wifi_premium", "wom_wifi_pro");

    private static BillingManager instance;

    private final BillingDataSource dataSource;

    private BillingManager(Context context) {
        dataSource = new BillingDataSource(context.getApplicationContext(), PRODUCT_IDS);
    }

    public static void init(Context context) {
        instance = new BillingManager(context);
    }

    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }

    /**
     * True once the store is connected and the details of every product are in.
     */
    public boolean isReady() {
        return dataSource.isReady();
    }

    /**
     * True when any product the app sells is owned.
     */
    public boolean isPurchased() {
        for (String id : PRODUCT_IDS) {
            if (dataSource.isOwned(id)) {
                return true;
            }
        }
        return false;
    }

    public String getPrice(String productId) {
        return dataSource.getPrice(productId);
    }

    public void purchase(Activity activity, String productId) {
        dataSource.launchBillingFlow(activity, productId);
    }
}
