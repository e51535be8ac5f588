// Stand-in for the Google Mobile Ads SDK: a rewarded ad; show() earns the reward while shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Loads a rewarded ad that fills unless its unit was set to fail.
 */
public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        MobileAds.answer(adUnitId, () -> callback.onAdLoaded(new RewardedAd()),
                () -> callback.onAdFailedToLoad(new LoadAdError("No fill")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The reward is earned between shown and dismissed, as an empty RewardItem without the
     * library's amount and type.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MobileAds.present(fullScreenContentCallback, () -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
