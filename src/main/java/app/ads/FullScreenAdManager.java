package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torrilix.whousewifi.WDApp;

/**
 * Load and show of one full-screen ad unit, shared by the interstitial, app-open and rewarded
 * managers. A subclass gives the unit id and how its ad type is loaded and shown.
 */
public abstract class FullScreenAdManager<T> {

    public interface Callback {
        void onComplete();
    }

    public interface DismissListener {
        void onInterstitialDismissed();
    }

    private final String adUnitId;
    private T loadedAd;

    protected FullScreenAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Starts a load of the unit; the result goes to loadEnded.
     */
    protected abstract void requestAd(Context context, String adUnitId, Callback callback);

    /**
     * Sets the content callback on the ad and shows it.
     */
    protected abstract void showAd(T ad, Activity activity, FullScreenContentCallback contentCallback);

    /**
     * Keeps the ad (null when the load failed) and runs the load's callback.
     */
    protected void loadEnded(T ad, Callback callback) {
        if (ad != null) {
            loadedAd = ad;
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    public boolean isAdLoaded() {
        return loadedAd != null;
    }

    /**
     * Loads an ad unless one is loaded or the user is premium; then the callback runs at once.
     */
    public void loadAd(Context context, Callback callback) {
        if (AdManager.getInstance().isPremiumUser() || isAdLoaded()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        requestAd(context, adUnitId, callback);
    }

    /**
     * Shows the loaded ad on the activity, or on WDApp's current activity when handed WDApp. With
     * no ad, or no activity to show it on, the listener is told at once and a load starts for next
     * time.
     */
    public void show(Context context, DismissListener dismissListener) {
        Context host = context instanceof WDApp ? ((WDApp) context).getCurrentActivity() : context;
        if (loadedAd == null || !(host instanceof Activity)) {
            if (dismissListener != null) {
                dismissListener.onInterstitialDismissed();
            }
            loadAd(context, null);
            return;
        }
        showAd(loadedAd, (Activity) host, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadedAd = null;
                if (dismissListener != null) {
                    dismissListener.onInterstitialDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show ends like a dismissal, as in InterstitialAdManager.
                onAdDismissedFullScreenContent();
            }
        });
    }
}
