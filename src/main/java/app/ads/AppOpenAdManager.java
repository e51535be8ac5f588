/*
 * Loads and shows a single app-open ad, trying three ad units in turn. loadPrimaryAd starts the
 * chain, and each failure calls the next unit. loading stays true across the chain until a unit
 * loads, the last one fails, or a later step finds an ad already available. showAd shows a fresh
 * ad and, after dismissal or a failed show, clears it and starts a new load. With no usable ad, it
 * reports false and starts loading.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {
    private AppOpenAd appOpenAd = null;
    private boolean loading = false;
    private boolean showing = false;
    private long loadedAt = 0;

    private boolean isAdAvailable() {
        // An ad counts as available only while it is under 4 hours old.
        return appOpenAd != null && isAdFresh(4);
    }

    private void loadPrimaryAd(Context context) {
        if (AdManager.getInstance().isPremiumUser())
            return;
        // Skips when a chain is already running or a fresh ad exists, so repeated showAd calls
        // start at most one chain.
        if (loading || isAdAvailable()) return;
        loading = true;
        AppOpenAd.load(context, "YOUR_PRIMARY_APP_OPEN_AD_UNIT_ID",
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        loadedAt = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadSecondaryAd(context);
                    }
                });
    }

    private void loadTertiaryAd(Context context) {
        // The secondary and tertiary steps recheck availability and clear loading if an ad is
        // present, since they run only from a failure callback.
        if (isAdAvailable()) {
            loading = false;
            return;
        }
        AppOpenAd.load(context, "YOUR_TERTIARY_APP_OPEN_AD_UNIT_ID",
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        loadedAt = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loading = false;
                    }
                });
    }

    private void loadSecondaryAd(Context context) {
        if (isAdAvailable()) {
            loading = false;
            return;
        }
        AppOpenAd.load(context, "YOUR_SECONDARY_APP_OPEN_AD_UNIT_ID",
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        loadedAt = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadTertiaryAd(context);
                    }
                });
    }

    /**
     * Example: isAdFresh(4) gives a limit of 4 * 3600000 = 14,400,000 ms, so an ad loaded 3 hours
     * ago passes and one loaded 5 hours ago fails.
     */
    private boolean isAdFresh(long hoursValid) {
        long dateDifference = new Date().getTime() - loadedAt;
        long msToExpire = hoursValid * 3600000;
        return dateDifference < msToExpire;
    }


    public boolean isShowing() {
        return showing;
    }

    /**
     * listener is called without a null check, so callers must pass one. A call while an ad is on
     * screen returns without calling the listener.
     */
    public void showAd(Activity activity, OnAdResultListener listener) {
        if (showing) return;

        if (!isAdAvailable()) {
            listener.onAdFinished(false);
            loadPrimaryAd(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                showing = false;
                listener.onAdFinished(true);
                loadPrimaryAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("ADError", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                appOpenAd = null;
                showing = false;
                listener.onAdFinished(false);
                loadPrimaryAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });

        // showing is set before show so that a second showAd during display is ignored. The
        // dismiss and failure callbacks clear it.
        showing = true;
        appOpenAd.show(activity);
    }
}
