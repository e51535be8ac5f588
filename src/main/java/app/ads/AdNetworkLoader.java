package app.ads;

/**
 * AdLoader creates implementations by reflection and always calls bind before loadAd.
 */
public interface AdNetworkLoader {

    /**
     * Binds the given loader to this provider for later use.
     */
    void bind(AdLoader loader);

    /**
     * Starts loading the ad, which has been configured via the binding.
     */
    void loadAd();
}
