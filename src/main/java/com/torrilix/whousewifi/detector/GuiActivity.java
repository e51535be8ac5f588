/*
 * Opening guide screen. On creation it shows a secondary interstitial; when that reports its
 * result, the splash, preload and main interstitial chain runs if ads are enabled. The start
 * button opens MaiActivity and finishes this screen. WDApp skips its app-open ad while this
 * activity is current.
 */
package com.torrilix.whousewifi.detector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ads.MainInterstitialManager;
import app.ads.OnAdResultListener;
import app.ads.SplashInterstitialManager;

import com.torrilix.whousemywifi.binding.GuideBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

public class GuiActivity extends BaseBindingActivity<GuideBinding> {
    private boolean showInter = true;


    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * The splash interstitial comes first; when it is dismissed an interstitial is preloaded, and
     * the main interstitial shows only if that preload fails. Nothing runs when ads are disabled.
     */
    private void showInterstitialAd() {
        if (DeviceUtils.isAdEnabled()) {

            SplashInterstitialManager.getInstance().show(WDApp.getInstance(), new SplashInterstitialManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    InterstitialAdManager.getInstance().preload(WDApp.getInstance(), new InterstitialAdManager.AdLoadListener() {
                        @Override
                        public void onAdFailed() {
                            MainInterstitialManager.getInstance().show(WDApp.getInstance(), null);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AdManager.getInstance().showSecondaryInterstitial(this, new OnAdResultListener() {
            @Override
            public void onAdFinished(boolean result) {
                // The result value is ignored; the chain runs whenever this callback fires.
                showInterstitialAd();
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected void readArguments() {
        this.showInter = getIntent().getBooleanExtra("showInter", true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gui;
    }

    public void onStartClick(View view) {
        startActivity(new Intent(this, MaiActivity.class));
        // Finished so that going back from MaiActivity does not return to the guide.
        finish();
    }
}
