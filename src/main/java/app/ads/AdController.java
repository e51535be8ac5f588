/*
 * Routes a native ad request for a slot through a primary ad unit and then a fallback ad unit.
 * initialize stores the placement list and starts the Mobile Ads SDK. requestAd checks the slot
 * and calls loadPrimaryAd, which looks up the placement by key and starts an AdLoader with a
 * PrimaryAdListener. A primary failure comes back into loadSecondaryAd, which either loads the
 * fallback unit with a FallbackAdListener or reports failure. Results reach the slot's own
 * listener through the dispatch methods, and initialize must run first because the lookup iterates
 * the stored list.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.List;

public class AdController {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AdController instance = new AdController();
    InitializationStatus initializationStatus;
    private List<AdPlacement> placements;

    public static AdController getInstance() {
        return instance;
    }

    private AdController() {

    }

    /**
     * The dispatch methods forward an event to the slot's listener and silently drop it when the
     * slot has none.
     */
    final void dispatchAdClicked(AdSlot adSlot) {
        if (adSlot.getListener() != null) {
            adSlot.getListener().onAdClicked();
        }
    }

    final void dispatchAdFailed(AdSlot adSlot) {
        if (adSlot.getListener() != null) {
            adSlot.getListener().onAdFailed();
        }
    }

    final void dispatchAdLoaded(AdSlot adSlot) {
        if (adSlot.getListener() != null) {
            adSlot.getListener().onAdLoaded();
        }
    }

    /**
     * Initializes the Mobile Ads SDK and registers the given placements.
     */
    public void initialize(Context context, List<AdPlacement> adPlacements) {
        this.placements = adPlacements;
        MobileAds.initialize(context, new InitStatusListener(this));
    }

    /**
     * Request an ad for the given slot.
     */
    public void requestAd(AdSlot adSlot) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getPlacementKey()))
            return;

        loadPrimaryAd(adSlot);
    }

    /**
     * If the placement key is unknown or the placement has no primary unit id, nothing is loaded
     * and no listener is called.
     */
    public void loadPrimaryAd(AdSlot adSlot) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getPlacementKey()))
            return;
        AdPlacement adPlacement = findPlacement(adSlot.getPlacementKey());
        if (adPlacement == null)
            return;
        if (!TextUtils.isEmpty(adPlacement.getPrimaryUnitId())) {

            AdLoader loader = new AdLoader(adPlacement.getPrimaryUnitId())
                    .setAdSlot(adSlot)
                    .setListener(new PrimaryAdListener(this, adSlot));

            loader.load(AdMobNetworkLoader.class);

        }
    }

    /**
     * Linear scan that returns the first placement whose key equals the argument, so with
     * duplicate keys the earlier entry wins.
     */
    private AdPlacement findPlacement(String placementKey) {
        for (AdPlacement adPlacement : placements) {
            if (adPlacement.getPlacementKey().equals(placementKey))
                return adPlacement;
        }
        return null;
    }

    public void loadSecondaryAd(AdSlot adSlot) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getPlacementKey()))
            return;
        AdPlacement adPlacement = findPlacement(adSlot.getPlacementKey());
        if (adPlacement == null)
            return;
        // With no fallback id, the primary's failure goes straight to the slot's listener.
        if (!TextUtils.isEmpty(adPlacement.getFallbackUnitId())) {
            AdLoader loader = new AdLoader(adPlacement.getFallbackUnitId())
                    .setAdSlot(adSlot)
                    .setListener(new FallbackAdListener(this, adSlot));

            loader.load(AdMobNetworkLoader.class);
        } else {
            dispatchAdFailed(adSlot);
        }
    }

    public static class AdPlacement {
        private String placementKey;
        private String primaryUnitId;
        private String fallbackUnitId;

        public String getFallbackUnitId() {
            return fallbackUnitId;
        }

        public String getPrimaryUnitId() {
            return primaryUnitId;
        }

        public String getPlacementKey() {
            return placementKey;
        }

        public void setFallbackUnitId(String fallbackUnitId) {
            this.fallbackUnitId = fallbackUnitId;
        }

        public void setPrimaryUnitId(String primaryUnitId) {
            this.primaryUnitId = primaryUnitId;
        }

        public void setPlacementKey(String placementKey) {
            this.placementKey = placementKey;
        }
    }

    /**
     * This is an inner class, so each instance needs an enclosing AdController. onAdFailed stays
     * abstract, so subclasses must supply it.
     */
    abstract class EmptyAdListener implements AdListener {

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdLoaded() {

        }
    }

}
