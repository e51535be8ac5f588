package com.torrilix.whousewifi;

import static com.torrilix.whousewifi.AdsTest.asked;
import static com.torrilix.whousewifi.AdsTest.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.MobileAds;
import com.torrilix.whousewifi.detector.GuiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.ads.RewardedAdManager;
import app.ads.SecondaryInterstitialManager;

/** The guide shows the splash's backup ad first, then runs the splash→interstitial→main chain. */
public class GuideTest extends AppTest {
    @Test
    public void guideShowsBackupAdThenRunsSplashChain() throws Exception {
        connectWifi();
        MobileAds.setUnitFails(unit("INTERSTITIAL"), true);
        Intent guide = shadowOf(AdsTest.splash(5)).getNextStartedActivity();
        MobileAds.getRequestedUnitIds().clear();
        Robolectric.buildActivity(GuiActivity.class, guide).create();
        // The rewarded ad is on screen; the chain waits for its dismissal.
        assertEquals(List.of(), MobileAds.getRequestedUnitIds());
        idle();
        assertFalse(RewardedAdManager.getInstance().isAdLoaded());
        assertTrue(SecondaryInterstitialManager.getInstance().isAdLoaded());
        // No splash ad yet (it loads for next time), the interstitial fails, so the main one loads.
        assertEquals(List.of(unit("INTERSTITIAL"), unit("SPLASH_INTERSTITIAL"), unit("MAIN_INTERSTITIAL")),
                asked("INTERSTITIAL"));
        // The next guide shows the secondary interstitial.
        Robolectric.buildActivity(GuiActivity.class, guide).setup();
        idle();
        assertFalse(SecondaryInterstitialManager.getInstance().isAdLoaded());
    }
}
