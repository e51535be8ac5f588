/*
 * Holds one shared interstitial manager for its own unit, created when the class loads. Loading
 * and showing come from InterstitialUnitManager and FullScreenAdManager, so the loaded ad lives in
 * this single instance.
 */
package app.ads;

public class BackupInterstitialManager extends InterstitialUnitManager {
    private static final BackupInterstitialManager instance = new BackupInterstitialManager();

    /**
     * The listener its callers name; it is a DismissListener.
     */
    public interface BackupDismissListener extends DismissListener {
    }

    private BackupInterstitialManager() {
        super("YOUR_BACKUP_INTERSTITIAL_AD_UNIT_ID");
    }

    public static BackupInterstitialManager getInstance() {
        return instance;
    }
}
