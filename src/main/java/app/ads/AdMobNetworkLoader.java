/*
 * Fetches one native ad for the slot of the bound loader. When the ad arrives, it inflates the
 * slot's layout, fills in the headline and body, and puts the ad view in place of whatever the
 * container held. bind must run before loadAd, since every value used comes from the loader. The
 * outcome reaches the loader's listener as loaded, failed or clicked.
 */
package app.ads;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * Loads the native ad of the loader's unit into the slot's container, in the layout of the slot's
 * look, and reports loaded, failed and clicked to the loader's listener.
 */
public class AdMobNetworkLoader implements AdNetworkLoader {
    /**
     * Null until bind; loadAd dereferences it at once.
     */
    private AdLoader loader;

    @Override
    public void bind(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void loadAd() {
        AdSlot slot = loader.getAdSlot();
        AdListener listener = loader.getListener();
        new com.google.android.gms.ads.AdLoader.Builder(slot.getContext(), loader.getAdUnitId())
                .forNativeAd(nativeAd -> {
                    // The layout is inflated without attaching, so the container changes only
                    // after the views are filled. The layout's root must be a NativeAdView holding
                    // the TextViews ad_headline and ad_body.
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(slot.getContext())
                            .inflate(slot.getCallback().getLayoutResId(), slot.getContainer(), false);
                    ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
                    ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
                    adView.setNativeAd(nativeAd);
                    slot.getContainer().removeAllViews();
                    slot.getContainer().addView(adView);
                    listener.onAdLoaded();
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the container as it was.
                        listener.onAdFailed();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
