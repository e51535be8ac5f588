// Stand-in for the Google Mobile Ads SDK: loads a native ad of one unit (see MobileAds for fill).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads a native ad whose fill or failure depends only on the unit id, answered later on the main
 * looper; the context and request go unused.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answer(builder.adUnitId,
                () -> builder.nativeAdListener.onNativeAdLoaded(new NativeAd(builder.adUnitId, builder.adListener)),
                () -> builder.adListener.onAdFailedToLoad(new LoadAdError("No fill")));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
