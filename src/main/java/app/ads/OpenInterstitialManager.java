/*
 * Loads and shows app-open ads through the shared FullScreenAdManager steps, the same way the
 * interstitial managers do, with one instance holding the loaded ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad the splash loads after the exit interstitial.
 */
public class OpenInterstitialManager extends FullScreenAdManager<AppOpenAd> {
    private static final OpenInterstitialManager instance = new OpenInterstitialManager();

    private OpenInterstitialManager() {
        super("YOUR_OPEN_AD_UNIT_ID");
    }

    public static OpenInterstitialManager getInstance() {
        return instance;
    }

    /**
     * A load reports through loadEnded on success and failure alike, so the caller's callback runs
     * on either outcome once the SDK answers, and a failure keeps any earlier ad.
     */
    @Override
    protected void requestAd(Context context, String adUnitId, Callback callback) {
        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loadEnded(ad, callback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadEnded(null, callback);
            }
        });
    }

    @Override
    protected void showAd(AppOpenAd ad, Activity activity, FullScreenContentCallback contentCallback) {
        // The content callback is set first, so a dismissal or a failed show can clear the loaded
        // ad in the base class.
        ad.setFullScreenContentCallback(contentCallback);
        ad.show(activity);
    }
}
