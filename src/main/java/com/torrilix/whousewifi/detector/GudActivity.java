/*
 * Guide screen with a tip section and a toolbar menu entry, both of which open the store page for
 * a fixed package id. The tip and the menu entry are hidden under the same condition, a premium
 * user or ads disabled, so they appear or vanish together. The main ad is requested on open unless
 * the showInterAd extra is false.
 */
package com.torrilix.whousewifi.detector;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;

import com.torrilix.whousemywifi.binding.PasswordBinding;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

public class GudActivity extends BaseBindingActivity<PasswordBinding> {
    private boolean showInterAd;

    @Override
    protected String getTitleText() {
        return getString(R.string.where_find_password);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Same condition as in onCreateOptionsMenu, so the tip section and the menu entry stay in
        // step.
        if (AdManager.getInstance().isPremiumUser() || !DeviceUtils.isAdEnabled()) {
            binding.searchTipText.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.GONE);
        }
        if (showInterAd) {
            AdManager.getInstance().showMainAd(this, null);
        }

    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.bluTitleBar.toolbar;
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected void readArguments() {
        // Defaults to true when the extra is missing.
        this.showInterAd = getIntent().getBooleanExtra("showInterAd", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bar_psd, menu);
        if (AdManager.getInstance().isPremiumUser() || !DeviceUtils.isAdEnabled()) {
            menu.findItem(R.id.menu_lok).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.menu_lok) {
            // Other menu items fall through to the base class handling.
            return super.onMenuItemClick(item);
        }
        DeviceUtils.openAppInStore(this, "com.routersetup.admin.routerpassword");
        return true;
    }

    public void onPwdClick(View view) {
        DeviceUtils.openAppInStore(this, "com.routersetup.admin.routerpassword");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gud;
    }
}
