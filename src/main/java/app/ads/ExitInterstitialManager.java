/*
 * Holds one shared interstitial manager for its own unit, built when the class loads; all load and
 * show logic is inherited.
 */
package app.ads;

public class ExitInterstitialManager extends InterstitialUnitManager {
    private static final ExitInterstitialManager instance = new ExitInterstitialManager();

    private ExitInterstitialManager() {
        super("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
    }

    public static ExitInterstitialManager getInstance() {
        return instance;
    }
}
