/*
 * Robolectric tests that run the app's screens on a connected Wi-Fi and check three things: which
 * ad units were requested, which ad managers still hold a loaded ad, and where the splash goes.
 * The helpers build unit ids from short names, filter the list of requested ids, and run the
 * splash for a given number of seconds through idleFor. The tests force fallbacks with
 * MobileAds.setUnitFails, so each chain can be walked one step at a time.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torrilix.whousewifi.detector.DevDActivity;
import com.torrilix.whousewifi.detector.GudActivity;
import com.torrilix.whousewifi.detector.GuiActivity;
import com.torrilix.whousewifi.detector.LauActivity;
import com.torrilix.whousewifi.detector.MaiActivity;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.BackupInterstitialManager;
import app.ads.ExitInterstitialManager;
import app.ads.InterstitialAdManager;
import app.ads.MainInterstitialManager;
import app.ads.OpenInterstitialManager;
import app.ads.RewardedAdManager;
import app.ads.SecondaryInterstitialManager;
import app.ads.SplashInterstitialManager;

/** The ads, driven from the app's screens and WDApp on a Wi-Fi. */
public class AdsTest extends AppTest {
    /**
     * The units the splash requests, in request order; splashLoadsBackupAdsAndLeavesAtFirstCheck
     * uses them as the exact expected list.
     */
    static final String[] SPLASH_UNITS = {"REWARDED", "SECONDARY_INTERSTITIAL", "EXIT_INTERSTITIAL", "OPEN"};

    static String unit(String name) {
        // E.g. unit("OPEN") gives "YOUR_OPEN_AD_UNIT_ID".
        return "YOUR_" + name + "_AD_UNIT_ID";
    }

    /** The unit ids asked for so far that contain part, oldest first. */
    static List<String> asked(String part) {
        List<String> ids = new ArrayList<>(MobileAds.getRequestedUnitIds());
        // Filters a copy, so the recorded list itself is left as it was.
        ids.removeIf(id -> !id.contains(part));
        return ids;
    }

    /** Launches the splash and runs it for the given seconds; returns it. */
    static LauActivity splash(long seconds) {
        LauActivity launch = Robolectric.buildActivity(LauActivity.class).setup().get();
        idleFor(seconds);
        return launch;
    }

    static void assertLeft(Activity launch) {
        assertTrue(launch.isFinishing());
        // The splash must have started GuiActivity as its next screen.
        assertEquals(GuiActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashLoadsBackupAdsAndLeavesAtFirstCheck() throws Exception {
        connectWifi();
        LauActivity launch = splash(4);
        // Still up after 4 s and gone after 5, which places the first check within that second.
        assertFalse(launch.isFinishing());
        idleFor(1);
        assertLeft(launch);
        List<String> units = new ArrayList<>();
        for (String name : SPLASH_UNITS) {
            units.add(unit(name));
        }
        // Exactly the four splash units, in order, with no other request.
        assertEquals(units, MobileAds.getRequestedUnitIds());
    }

    @Test
    public void splashLeavesAt13sWhenEveryLoadFails() throws Exception {
        connectWifi();
        for (String name : SPLASH_UNITS) {
            MobileAds.setUnitFails(unit(name), true);
        }
        // With every load failing, the splash stays through 12 s and is gone by 13.
        LauActivity launch = splash(12);
        assertFalse(launch.isFinishing());
        idleFor(1);
        assertLeft(launch);
        // Left with back between the checks, the splash starts no screen at 8 s or 13 s.
        LauActivity left = splash(6);
        left.onBackPressed();
        assertTrue(left.isFinishing());
        // Eight more seconds takes the clock from 6 s past 13 s, covering both later checks.
        idleFor(8);
        assertEquals(null, shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsFirstLoadedOfRewardedSecondaryExitOpen() throws Exception {
        connectWifi();
        splash(5);
        // Listed in the order the main screen tries them.
        BooleanSupplier[] loaded = {RewardedAdManager.getInstance()::isAdLoaded,
                SecondaryInterstitialManager.getInstance()::isAdLoaded,
                ExitInterstitialManager.getInstance()::isAdLoaded, OpenInterstitialManager.getInstance()::isAdLoaded};
        // rewardEarned is private, so it is read through reflection.
        Field reward = MaiActivity.class.getDeclaredField("rewardEarned");
        reward.setAccessible(true);
        // Each new main screen uses the first ad still loaded. After round shown, indexes up to
        // shown are used up; e.g. round 1 leaves only exit and open loaded.
        for (int shown = 0; shown < 4; shown++) {
            MaiActivity main = Robolectric.buildActivity(MaiActivity.class).setup().get();
            idle();
            for (int i = 0; i < 4; i++) {
                assertEquals(i > shown, loaded[i].getAsBoolean());
            }
            // Only the rewarded ad hands the main screen its reward.
            assertEquals(shown == 0, reward.getBoolean(main));
        }
    }

    @Test
    public void mainAdSkipsFirstCallThenGoesSplashInterstitialMainBackup() throws Exception {
        connectWifi();
        // Loads all four managers up front so each GudActivity launch has one to use.
        SplashInterstitialManager.getInstance().loadAd(app, null);
        InterstitialAdManager.getInstance().preload(app, null);
        MainInterstitialManager.getInstance().loadAd(app, null);
        BackupInterstitialManager.getInstance().loadAd(app, null);
        idle();
        BooleanSupplier[] loaded = {SplashInterstitialManager.getInstance()::isAdLoaded,
                InterstitialAdManager.getInstance()::isAdLoaded,
                MainInterstitialManager.getInstance()::isAdLoaded, BackupInterstitialManager.getInstance()::isAdLoaded};
        // Starting at -1 covers the first launch, which shows nothing and leaves all four loaded.
        // Later launches use the splash, interstitial, main and backup ads in turn.
        for (int shown = -1; shown < 4; shown++) {
            Robolectric.buildActivity(GudActivity.class).setup();
            idle();
            for (int i = 0; i < 4; i++) {
                assertEquals(i > shown, loaded[i].getAsBoolean());
            }
        }
    }

    @Test
    @Config(instrumentedPackages = "com.torrilix.whousewifi") // WDApp's clock follows idleFor
    public void appOpenAdTriesThreeUnitsAndShowsOnReturn() throws Exception {
        connectWifi();
        // The first two app-open units fail, so each load walks all three and ends on the third.
        MobileAds.setUnitFails(unit("PRIMARY_APP_OPEN"), true);
        MobileAds.setUnitFails(unit("SECONDARY_APP_OPEN"), true);
        List<String> chain = List.of(unit("PRIMARY_APP_OPEN"), unit("SECONDARY_APP_OPEN"), unit("TERTIARY_APP_OPEN"));
        ActivityController<MaiActivity> main = Robolectric.buildActivity(MaiActivity.class).setup();
        idle();
        assertEquals(chain, asked("APP_OPEN"));
        // One return after 2 s away and one after 11 s, on either side of the 10 s mark.
        for (int away : new int[]{2, 11}) {
            // Clearing the recorded ids limits the checks to what this return requests.
            MobileAds.getRequestedUnitIds().clear();
            // Stopping and restarting the main screen sends the app to the background and back.
            main.pause().stop();
            idleFor(away);
            main.restart().resume();
            // The loaded ad is on screen: the next load starts only once it is dismissed.
            assertEquals(List.of(), asked("APP_OPEN"));
            idle();
            // After idling, the new load walks all three units again, since the first two still
            // fail.
            assertEquals(chain, asked("APP_OPEN"));
            // Only a return after more than 10 s runs the splash interstitial's chain.
            assertEquals(away > 10, !asked("SPLASH").isEmpty());
        }
    }

    @Test
    public void deviceScreenBackShowsSplashThenMainOnTheActivityInFront() throws Exception {
        connectWifi();
        SplashInterstitialManager.getInstance().loadAd(app, null);
        MainInterstitialManager.getInstance().loadAd(app, null);
        // Only the splash and main managers hold ads, and the INTERSTITIAL unit is made to fail.
        MobileAds.setUnitFails(unit("INTERSTITIAL"), true);
        idle();
        // get() gives the activity, on which back is pressed directly.
        Robolectric.buildActivity(DevDActivity.class).setup().get().onBackPressed();
        idle();
        // Handed WDApp, each ad shows on its current activity; Main follows the failed preload.
        assertFalse(SplashInterstitialManager.getInstance().isAdLoaded());
        assertFalse(MainInterstitialManager.getInstance().isAdLoaded());
    }

    @Test
    public void nativeCardShowsBaseNativeElseFillNative() throws Exception {
        connectWifi();
        String[] units = {unit("NATIVE"), unit("NATIVE_FALLBACK"), unit("FILL_NATIVE")};
        // units[0..failing) fail: base_native's units in turn, then base_fill_native, else no card.
        for (int failing = 0; failing <= 3; failing++) {
            MobileAds.getRequestedUnitIds().clear();
            DevDActivity detail = Robolectric.buildActivity(DevDActivity.class).setup().get();
            idle();
            View card = detail.findViewById(R.id.cv_ad);
            // E.g. failing 1: the card shows the NATIVE_FALLBACK text, and the requests are NATIVE
            // then NATIVE_FALLBACK.
            assertEquals(failing < 3 ? "Test ad\n" + units[failing] + "\n" : "", texts(card));
            assertEquals(List.of(units).subList(0, Math.min(failing + 1, 3)), asked("NATIVE"));
            if (failing < 3) {
                // Fails the unit just shown, so the next round falls one step further.
                MobileAds.setUnitFails(units[failing], true);
            }
        }
    }

    @Test
    public void premiumLoadsNoAdAndSplashLeavesAtFirstCheck() throws Exception {
        connectWifi();
        // Premium here comes only from the remote config key, with no store purchase involved.
        FirebaseRemoteConfig.getInstance().setValue("wom_wifi_premium", "true");
        Robolectric.buildActivity(MaiActivity.class).setup();
        DevDActivity detail = Robolectric.buildActivity(DevDActivity.class).setup().get();
        LauActivity launch = splash(5);
        assertLeft(launch);
        Robolectric.buildActivity(GuiActivity.class).setup();
        idle();
        // No screen requested any unit, so premium stops ads at load time, not just at display.
        assertEquals(List.of(), MobileAds.getRequestedUnitIds());
        // The native card is hidden outright rather than left empty.
        assertEquals(View.GONE, detail.findViewById(R.id.cv_ad).getVisibility());
    }
}
