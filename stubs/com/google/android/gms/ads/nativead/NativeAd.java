// Stand-in for the Google Mobile Ads SDK: a filled native ad; its headline is "Test ad" and its
// body the unit id that filled it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;

    /**
     * Stand-in only: made by AdLoader, which hands the ad its listener for clicks.
     */
    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return adUnitId;
    }

    void performClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
