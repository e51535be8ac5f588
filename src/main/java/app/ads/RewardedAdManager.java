/*
 * Loads and shows rewarded ads through the FullScreenAdManager steps, with one shared instance
 * holding the loaded ad. Showing picks the reward listener from whichever activity the base class
 * chose as host.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The rewarded ad; the reward goes to the showing activity when it listens for one.
 */
public class RewardedAdManager extends FullScreenAdManager<RewardedAd> {
    private static final RewardedAdManager instance = new RewardedAdManager();

    private RewardedAdManager() {
        super("YOUR_REWARDED_AD_UNIT_ID");
    }

    public static RewardedAdManager getInstance() {
        return instance;
    }

    @Override
    protected void requestAd(Context context, String adUnitId, Callback callback) {
        // Success and failure both end in loadEnded, so a waiting callback runs either way and a
        // failure keeps any earlier ad.
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                loadEnded(ad, callback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadEnded(null, callback);
            }
        });
    }

    @Override
    protected void showAd(RewardedAd ad, Activity activity, FullScreenContentCallback contentCallback) {
        ad.setFullScreenContentCallback(contentCallback);
        // An activity that implements OnUserEarnedRewardListener receives the reward. Any other
        // activity gets an empty lambda, so the ad still shows and the reward is dropped.
        ad.show(activity, activity instanceof OnUserEarnedRewardListener
                ? (OnUserEarnedRewardListener) activity : rewardItem -> {
                });
    }
}
