package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Manages loading and displaying of full-screen interstitial ads.
 * Implements the singleton pattern and handles ad lifecycle events.
 * Provides callback mechanisms for ad loading outcomes and display dismissal.
 */
public class InterstitialAdManager {

    /**
     * Listener interface for notifying when ad loading fails.
     */
    public interface AdLoadListener {
        void onAdFailed();
    }

    /**
     * Unit id passed to every InterstitialAd.load call made by this manager.
     */
    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static InterstitialAdManager instance;
    private InterstitialAd loadedAd;
    private AdLoadListener loadListener;
    /**
     * Each show call replaces this listener. The content callbacks set in loadAd read the field
     * when they fire, so only the listener from the latest show is notified.
     */
    private DismissListener dismissListener = null;

    /**
     * Private constructor to prevent direct instantiation (singleton pattern).
     */
    private InterstitialAdManager() {
    }

    /**
     * Callback interface for interstitial ad dismissal events.
     */
    public interface DismissListener {
        void onInterstitialDismissed();
    }

    /**
     * Returns the singleton instance of InterstitialAdManager.
     * Creates the instance if it doesn't exist.
     *
     * @return The singleton InterstitialAdManager instance
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Loads an interstitial ad using the provided context.
     * Sets up full-screen content callbacks to track ad lifecycle events.
     *
     * @param context The context used to load the ad
     */
    private void loadAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The callback runs later, so isAdLoaded stays false until onAdLoaded fires. A preload
        // made before then starts another load.
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadedAd = ad;
                // This callback is attached to each newly loaded ad. Dismissal and failure to show
                // both clear loadedAd, so the next preload fetches a fresh ad.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        loadedAd = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show goes through the same dismiss listener as a normal
                        // dismissal. Callers continue the same way in both cases.
                        loadedAd = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {}
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A load failure reaches only loadListener; dismissListener is not called.
                loadedAd = null;
                if (loadListener != null) {
                    loadListener.onAdFailed();
                }
            }
        });
    }

    /**
     * Checks if an interstitial ad is currently loaded and ready to display.
     *
     * @return True if an ad is ready to show, false otherwise
     */
    public boolean isAdLoaded() {
        return loadedAd != null;
    }

    /**
     * Preloads an interstitial ad if not already loaded.
     * Skips preloading if user is premium or if an ad is already loaded.
     * Sets up callback to notify if ad loading fails.
     *
     * @param context The context used to preload the ad
     * @param listener Callback for ad loading failure
     */
    public void preload(Context context, AdLoadListener listener) {
        // The listener is stored before the premium check, so it is replaced even when no load
        // starts.
        loadListener = listener;
        try {
            // Premium users never load an ad here, and no failure callback is made.
            if (AdManager.getInstance().isPremiumUser())
                return;
            if (!isAdLoaded()) {
                loadAd(context);
            }
        } catch (Exception e) {
            loadedAd = null;
            Log.e("ADError", Log.getStackTraceString(e));
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
        }
    }

    /**
     * Displays the loaded interstitial ad.
     * If no ad is loaded, immediately calls the dismiss listener if provided.
     *
     * @param activity The activity context required to display the ad
     * @param dismissListener Callback for ad dismissal events
     */
    public void show(Activity activity, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        if (loadedAd != null) {
            loadedAd.show(activity);
        } else if (dismissListener != null) {
            dismissListener.onInterstitialDismissed();
        }
    }
}
