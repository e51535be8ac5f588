// Stand-in for the Google Mobile Ads SDK: the view that holds a native ad; a tap on it is the
// ad's click, reported to the AdLoader's AdListener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setOnClickListener(v -> nativeAd.performClick());
    }
}
