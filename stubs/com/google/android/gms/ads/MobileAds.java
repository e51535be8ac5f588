// Stand-in for the Google Mobile Ads SDK (not served by any registry): only the members this app
// calls. Every load is answered on the main looper with a filled ad unless a test made its unit
// fail; show() reports the ad shown, then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MobileAds {
    private static final Set<String> failingUnits = new HashSet<>();
    private static final List<String> requestedUnitIds = new ArrayList<>();

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /**
     * Test hook: loads of this unit id fail from now on (true) or fill again (false, the default).
     */
    public static void setUnitFails(String adUnitId, boolean fails) {
        if (fails) {
            failingUnits.add(adUnitId);
        } else {
            failingUnits.remove(adUnitId);
        }
    }

    /**
     * Test hook: the unit id of every load asked for, oldest first (a test may clear it).
     */
    public static List<String> getRequestedUnitIds() {
        return requestedUnitIds;
    }

    /**
     * Stand-in only: records a load of the unit and answers it on the main looper.
     */
    public static void answer(String adUnitId, Runnable fill, Runnable fail) {
        requestedUnitIds.add(adUnitId);
        new Handler(Looper.getMainLooper()).post(failingUnits.contains(adUnitId) ? fail : fill);
    }

    /**
     * Stand-in only: on the main looper reports the ad shown, runs whileShown, then reports it
     * dismissed.
     */
    public static void present(FullScreenContentCallback callback, Runnable whileShown) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (whileShown != null) {
                whileShown.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
