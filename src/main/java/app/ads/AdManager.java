/*
 * Entry point for the app's ads. init builds the native placements and passes them to
 * AdController, and loadNativeAd wraps a container and listener in an AdSlot and requests it. The
 * show methods pick the first loaded full-screen ad from a fixed order of interstitial managers.
 * Each show path ends by calling onAdFinished when a listener is given: true from that manager's
 * dismiss callback, or false at once when no manager in the chain has an ad loaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private Context context;
    /**
     * firstRequest starts false, so the first showMainAd call is swallowed unless
     * setFirstRequest(true) runs before it.
     */
    private boolean firstRequest = false, consentGiven = false;

    private AdManager() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    /**
     * Tries the rewarded, secondary, exit and open managers in that order and shows only the first
     * one with an ad loaded. The result listener is told true once that ad's dismiss listener
     * fires, or false at once if none is loaded.
     */
    public void showInterstitial(Activity activity, OnAdResultListener onAdResult) {
        if (RewardedAdManager.getInstance().isAdLoaded()) {
            RewardedAdManager.getInstance().show(activity, new RewardedAdManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (onAdResult != null) {
                        onAdResult.onAdFinished(true);
                    }
                }
            });
        } else if (SecondaryInterstitialManager.getInstance().isAdLoaded()) {
            SecondaryInterstitialManager.getInstance().show(activity, new SecondaryInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (onAdResult != null) {
                        onAdResult.onAdFinished(true);
                    }
                }
            });
        } else if (ExitInterstitialManager.getInstance().isAdLoaded()) {
            ExitInterstitialManager.getInstance().show(activity, new ExitInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (onAdResult != null) {
                        onAdResult.onAdFinished(true);
                    }
                }
            });
        } else if (OpenInterstitialManager.getInstance().isAdLoaded()) {
            OpenInterstitialManager.getInstance().show(activity, new OpenInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (onAdResult != null) {
                        onAdResult.onAdFinished(true);
                    }
                }
            });
        } else if (onAdResult != null) {
            onAdResult.onAdFinished(false);
        }
    }

    /**
     * After the first call, tries the splash, interstitial, main and backup managers in that order
     * and shows the first one loaded. A null resultListener means the outcome is simply not
     * reported.
     */
    public void showMainAd(Activity activity, OnAdResultListener resultListener) {
        // The first request only marks itself as done and shows no ad
        if (!firstRequest) {
            firstRequest = true;
            if (resultListener != null) {
                resultListener.onAdFinished(false);
            }
        } else if (SplashInterstitialManager.getInstance().isAdLoaded()) {
            SplashInterstitialManager.getInstance().show(activity, new SplashInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (resultListener != null) {
                        resultListener.onAdFinished(true);
                    }
                }
            });
        } else if (InterstitialAdManager.getInstance().isAdLoaded()) {
            InterstitialAdManager.getInstance().show(activity, new InterstitialAdManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (resultListener != null) {
                        resultListener.onAdFinished(true);
                    }
                }
            });
        } else if (MainInterstitialManager.getInstance().isAdLoaded()) {
            MainInterstitialManager.getInstance().show(activity, new MainInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (resultListener != null) {
                        resultListener.onAdFinished(true);
                    }
                }
            });
        } else if (BackupInterstitialManager.getInstance().isAdLoaded()) {
            BackupInterstitialManager.getInstance().show(activity, new BackupInterstitialManager.BackupDismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (resultListener != null) {
                        resultListener.onAdFinished(true);
                    }

                }
            });
        } else if (resultListener != null) {
            resultListener.onAdFinished(false);
        }


    }

    /**
     * A shorter chain than showInterstitial: only the rewarded and secondary managers are tried,
     * the same two that isBackupAdReady checks.
     */
    public void showSecondaryInterstitial(Activity activity, OnAdResultListener onAdResult) {

        if (RewardedAdManager.getInstance().isAdLoaded()) {
            RewardedAdManager.getInstance().show(activity, new RewardedAdManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (onAdResult != null) {
                        onAdResult.onAdFinished(true);
                    }
                }
            });
        } else if (SecondaryInterstitialManager.getInstance().isAdLoaded()) {
            SecondaryInterstitialManager.getInstance().show(activity, new SecondaryInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (onAdResult != null) {
                        onAdResult.onAdFinished(true);
                    }
                }
            });
        } else if (onAdResult != null) {
            onAdResult.onAdFinished(false);
        }


    }

    private static AdManager instance;

    public Context getContext() {
        return context;
    }

    /**
     * Must run before loadNativeAd, because it hands the placement list to AdController, whose
     * lookup needs it. The context is kept for getContext.
     */
    public void init(Context context, boolean consentGiven) {
        this.context = context;
        this.consentGiven = consentGiven;
        List<AdController.AdPlacement> adPlacements = new ArrayList<>();
        adPlacements.add(buildPlacement("base_native",
                "YOUR_NATIVE_AD_UNIT_ID",
                "YOUR_NATIVE_FALLBACK_AD_UNIT_ID"));
        // This placement has no fallback unit. After a primary failure, loadSecondaryAd finds
        // nothing to load and dispatches the failure to the slot.
        adPlacements.add(buildPlacement("base_fill_native",
                "YOUR_FILL_NATIVE_AD_UNIT_ID",
                null));
        AdController.getInstance().initialize(context, adPlacements);
    }

    /**
     * Null or empty unit ids are left unset, and AdController treats an unset id as empty. No
     * primary means no load, and no fallback means the failure is dispatched.
     */
    private AdController.AdPlacement buildPlacement(String placementKey, String unitId, String fallbackUnitId) {
        AdController.AdPlacement placement = new AdController.AdPlacement();
        placement.setPlacementKey(placementKey);
        if (!TextUtils.isEmpty(unitId)) {
            placement.setPrimaryUnitId(unitId);
        }
        if (!TextUtils.isEmpty(fallbackUnitId)) {
            placement.setFallbackUnitId(fallbackUnitId);
        }
        return placement;
    }


    /**
     * Checks only the splash, interstitial and main managers. The backup manager that showMainAd
     * also tries is not counted here.
     */
    public boolean isAnyInterstitialReady() {
        return SplashInterstitialManager.getInstance().isAdLoaded() || InterstitialAdManager.getInstance().isAdLoaded() || MainInterstitialManager.getInstance().isAdLoaded();
    }

    /**
     * Read from remote config with a default of false, so users count as non-premium unless the
     * flag is set.
     */
    public boolean isPremiumUser() {
        return RemoteConfigManager.getInstance().getBoolean("wom_wifi_premium", false);
    }

    public boolean isBackupAdReady() {
        return RewardedAdManager.getInstance().isAdLoaded() || SecondaryInterstitialManager.getInstance().isAdLoaded();
    }

    /**
     * A null container or a premium user returns before any slot is built, so neither the callback
     * nor the listener hears anything. The placement key must match one registered in init, or
     * AdController loads nothing.
     */
    public void loadNativeAd(Context context, FrameLayout container, String placementKey, AdEventCallback callback, AdListener adListener) {
        if (container == null)
            return;

        if (getInstance().isPremiumUser())
            return;

        AdSlot slot = new AdSlot(context);
        slot.setContainer(container);
        slot.setCallback(callback);
        slot.setPlacementKey(placementKey); // e.g., "base_native"
        slot.setListener(adListener);

        // requestAd also returns silently for an empty placement key.
        AdController.getInstance().requestAd(slot);
    }

}
