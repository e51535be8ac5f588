/*
 * Lists scanned devices by group, as returned by DeviceReporter.getFoundGroups. A null or empty
 * result hides the list and shows the placeholder image instead. Unless the showInter extra is
 * false, the main ad is requested when the screen opens. Going back may show a backup
 * interstitial, limited by WDApp's 15-second interval.
 */
package com.torrilix.whousewifi.detector;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.AdManager;
import app.ads.BackupInterstitialManager;

import com.torrilix.whousemywifi.binding.FoundBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.data.DeviceGroup;
import com.torrilix.whousewifi.detector.data.DeviceReporter;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

import java.util.ArrayList;

public class FouActivity extends BaseBindingActivity<FoundBinding> {
    /**
     * Defaults to true and stays true when the extra is absent.
     */
    private boolean showInter = true;

    @Override
    protected String getTitleText() {
        return getString(R.string.device_found);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        ArrayList<DeviceGroup> foundGroups = DeviceReporter.getFoundGroups(this);
        if (foundGroups != null && foundGroups.size() != 0) {
            binding.rvFound.setLayoutManager(new LinearLayoutManager(this));
            binding.rvFound.setAdapter(new FoundDevicesAdapter(this, foundGroups));
        } else {
            binding.image.setVisibility(View.VISIBLE);
            binding.rvFound.setVisibility(View.GONE);
        }
        if (showInter) {
            AdManager.getInstance().showMainAd(this, null);
        }

    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.title.toolbar;
    }

    @Override
    protected void readArguments() {
        this.showInter = getIntent().getBooleanExtra("showInter", true);
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fou;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.getInstance().setFirstRequest(true);
        // Errors in the ad path are printed and swallowed, after super.onBackPressed has already
        // run, so they cannot break navigation.
        try {
            if (WDApp.getInstance().isIntervalElapsed()) {
                // The stamp is taken whenever the interval has passed, even if ads are off or no
                // backup ad shows, so the next chance comes 15 seconds later.
                WDApp.getInstance().setLastAdShownTime(System.currentTimeMillis());
                if (DeviceUtils.isAdEnabled()) {
                    // The backup interstitial is used only when no other interstitial is ready.
                    if (!AdManager.getInstance().isAnyInterstitialReady()) {
                        BackupInterstitialManager.getInstance().show(this, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
