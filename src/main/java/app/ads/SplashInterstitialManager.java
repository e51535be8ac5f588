/*
 * Holds one shared interstitial manager for its own unit, built when the class loads; all load and
 * show logic is inherited.
 */
package app.ads;

public class SplashInterstitialManager extends InterstitialUnitManager {
    private static final SplashInterstitialManager instance = new SplashInterstitialManager();

    private SplashInterstitialManager() {
        super("YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");
    }

    public static SplashInterstitialManager getInstance() {
        return instance;
    }
}
