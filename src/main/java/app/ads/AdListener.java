package app.ads;

public interface AdListener {

    /**
     * Called when the ad fails to load.
     */
    void onAdFailed();

    /**
     * Called when the user taps the ad.
     */
    void onAdClicked();

    /**
     * For a slot, this fires once after either the primary or the fallback unit loads.
     */
    void onAdLoaded();
}
