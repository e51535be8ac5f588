/*
 * Holds one shared interstitial manager for its own unit; everything but the unit id is inherited,
 * so its loaded ad lives in this one instance.
 */
package app.ads;

public class MainInterstitialManager extends InterstitialUnitManager {
    private static final MainInterstitialManager instance = new MainInterstitialManager();

    private MainInterstitialManager() {
        super("YOUR_MAIN_INTERSTITIAL_AD_UNIT_ID");
    }

    public static MainInterstitialManager getInstance() {
        return instance;
    }
}
