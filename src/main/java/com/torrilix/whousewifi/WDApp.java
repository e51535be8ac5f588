/*
 * Decides when full-screen ads appear, based on whether the app is in the foreground. A static
 * instance set in onCreate gives activities access to shared state: the activity last started, the
 * time the last ad was shown (read by isIntervalElapsed) and the time the app went to the
 * background. Activity start and stop callbacks count the started activities other than the
 * launcher and ad screens. When the user returns after more than 10 seconds, a splash, preload and
 * main interstitial chain runs. Separately, the process-wide ON_START event shows an app-open ad
 * over the current activity.
 */
package com.torrilix.whousewifi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdManager;
import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.MainInterstitialManager;
import app.ads.OnAdResultListener;
import app.ads.SplashInterstitialManager;

import com.torrilix.whousewifi.detector.GuiActivity;
import com.torrilix.whousewifi.detector.LauActivity;
import com.torrilix.whousewifi.detector.MaiActivity;
import com.torrilix.whousewifi.detector.bill.BillingManager;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.torrilix.whousewifi.detector.scan.ScanManager;

public class WDApp extends Application implements LifecycleObserver {
    /**
     * Number of started trackable activities; it reaches 0 only after every trackable activity has
     * stopped, which marks the app as backgrounded.
     */
    private int activeActivityCount = 0;
    private AppOpenAdManager appOpenAdManager;
    /**
     * Time in milliseconds when the count last dropped to 0; -1 means there is no pending
     * background period, so the return check in onActivityStarted is skipped.
     */
    private long backgroundedAt = -1;
    /**
     * Last started activity, used as the target of the app-open ad in onMoveToForeground.
     */
    private Activity currentActivity;
    /**
     * Starts at 0, so isIntervalElapsed returns true until the first stamp.
     */
    private long lastAdShownTime;

    /**
     * Assigned in onCreate and null before that.
     */
    private static WDApp instance;

    public static WDApp getInstance() {
        return instance;
    }

    /**
     * Matches substrings of the local class name, so any class whose name contains LauActivity or
     * AdActivity is left out of the count.
     */
    private boolean isTrackable(Activity activity) {
        return !activity.getLocalClassName().contains("LauActivity") && !activity.getLocalClassName().contains("AdActivity");
    }

    private void registerCallbacks() {
        // Registers this object for process lifecycle events; ON_START reaches onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Not updated while the app-open ad is showing, so currentActivity keeps the
                // screen behind the ad.
                if (!appOpenAdManager.isShowing()) {
                    currentActivity = activity;
                }
                if (isTrackable(activity)) {
                    // Returning from background after more than 10 seconds
                    if (activeActivityCount == 0 && backgroundedAt != -1 && System.currentTimeMillis() - backgroundedAt > 10000 && DeviceUtils.isAdEnabled()) {
                        // Example: the last trackable stop at 100000 ms and a start at 111000 ms
                        // gives 11000 > 10000, so the chain runs; a start at exactly 110000 does
                        // not. The splash interstitial comes first, then an interstitial preload,
                        // then the main interstitial on this activity.
                        SplashInterstitialManager.getInstance().show(WDApp.getInstance(), () -> InterstitialAdManager.getInstance().preload(WDApp.getInstance(), () -> MainInterstitialManager.getInstance().show(activity, null)));
                        // Stamping here makes isIntervalElapsed false for the next 15 seconds.
                        setLastAdShownTime(System.currentTimeMillis());
                    }
                    // Incremented after the check, so the check sees 0 only on the first trackable
                    // start after a full stop.
                    activeActivityCount++;
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isTrackable(activity)) {
                    activeActivityCount--;
                    if (activeActivityCount == 0) {
                        // Recorded only when the last trackable activity stops; when moving
                        // between two screens the new one starts before the old one stops, so the
                        // count does not reach 0.
                        backgroundedAt = System.currentTimeMillis();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the init calls below and the callbacks can use getInstance.
        instance= this;
        ScanManager.getInstance().init(this);
        // appOpenAdManager is assigned two lines later; the callbacks read it only when an
        // activity starts, which happens after onCreate returns.
        registerCallbacks();
        AdManager.getInstance().init(this, false);
        appOpenAdManager = new AppOpenAdManager();
        BillingManager.init(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        Activity activity = this.currentActivity;
        // MaiActivity loads its backup interstitial on every return to the foreground, before the
        // app-open ad is requested.
        if (activity instanceof MaiActivity) {
            ((MaiActivity) activity).loadBackupInterstitial();
        }


        // No app-open ad is shown over the launcher or guide screens.
        if ((activity instanceof LauActivity) || (activity instanceof GuiActivity)) {
            return;
        }
        this.appOpenAdManager.showAd(activity, new OnAdResultListener() {
            @Override
            public void onAdFinished(boolean result) {
                // The result is passed inverted: true sets the first-request flag to false, and
                // false sets it to true.
                AdManager.getInstance().setFirstRequest(!result);
            }
        });
    }
    public boolean isIntervalElapsed() {
        // Requires strictly more than 15000 ms since the last stamp; for a stamp at 20000, a time
        // of 35000 gives false and 35001 gives true.
        return System.currentTimeMillis() - lastAdShownTime > 15000;
    }
    public void resetBackgroundTime() {
        // Clears the pending background time, so the next trackable start does not trigger the
        // return ad chain.
        backgroundedAt = -1;
    }
    public Activity getCurrentActivity() {
        return currentActivity;
    }
    public void setLastAdShownTime(long time) {
        lastAdShownTime = time;
    }
}
