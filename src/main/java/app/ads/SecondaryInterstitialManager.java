/*
 * Holds one shared interstitial manager for its own unit, built when the class loads; all load and
 * show logic is inherited.
 */
package app.ads;

public class SecondaryInterstitialManager extends InterstitialUnitManager {
    private static final SecondaryInterstitialManager instance = new SecondaryInterstitialManager();

    private SecondaryInterstitialManager() {
        super("YOUR_SECONDARY_INTERSTITIAL_AD_UNIT_ID");
    }

    public static SecondaryInterstitialManager getInstance() {
        return instance;
    }
}
