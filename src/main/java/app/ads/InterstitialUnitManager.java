/*
 * Supplies the interstitial load and show steps that FullScreenAdManager calls, so each
 * interstitial manager only names its unit.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A full-screen ad manager whose unit is an interstitial.
 */
public abstract class InterstitialUnitManager extends FullScreenAdManager<InterstitialAd> {

    protected InterstitialUnitManager(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Both outcomes go through loadEnded, so the load's callback runs whether or not an ad came
     * back.
     */
    @Override
    protected void requestAd(Context context, String adUnitId, Callback callback) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadEnded(ad, callback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Passing null leaves any earlier loaded ad in place.
                loadEnded(null, callback);
            }
        });
    }

    @Override
    protected void showAd(InterstitialAd ad, Activity activity, FullScreenContentCallback contentCallback) {
        // The callback must be set before show, so that a dismissal or a failed show reaches the
        // manager, which then clears its loaded ad.
        ad.setFullScreenContentCallback(contentCallback);
        ad.show(activity);
    }
}
