package com.torrilix.whousewifi.detector;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torrilix.whousemywifi.binding.SettingsBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.bill.BillingManager;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

import app.ads.AdManager;

/**
 * Settings screen. The public on...Click(View) methods have the signature that android:onClick in
 * a layout requires.
 */
public class SetActivity extends BaseBindingActivity<SettingsBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The pro entry appears only when BillingManager reports a purchase, AdManager does not
        // yet flag premium, and the device is on Wi-Fi. Otherwise its visibility stays as the
        // layout sets it.
        if (BillingManager.getInstance(WDApp.getInstance()).isPurchased() &&
                !AdManager.getInstance().isPremiumUser() &&
                DeviceUtils.isAdEnabled()) {
            binding.proView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewsReady() {

    }

    /**
     * The dialog is shown before its buttons are wired. Any inflate or lookup failure is logged
     * and swallowed so the screen stays usable.
     */
    private void showRateDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rat1, null);
            builder.setView(dialogView);
            final Dialog dialog = builder.create();
            dialog.show();

            dialogView.findViewById(R.id.btn_complaint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The complaint and rate buttons both store the same "rate_tip_new" value. The
                    // close button does not store it.
                    PrefsHelper.getInstance().putAppInt("rate_tip_new", 88);
                    dialog.dismiss();
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        // Premium users get a different mail recipient.
                        if (AdManager.getInstance().isPremiumUser()) {
                            emailIntent.setData(Uri.parse("mailto:support@apps.example"));
                        } else {
                            emailIntent.setData(Uri.parse("mailto:feedback@apps.example"));
                        }
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "WiFi Thief Detector Complaint");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback: ");
                        // ACTION_SENDTO throws ActivityNotFoundException when no mail app is
                        // installed; the catch keeps that from crashing.
                        startActivity(emailIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialogView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsHelper.getInstance().putAppInt("rate_tip_new", 88);
                    dialog.dismiss();
                    DeviceUtils.rateApp(SetActivity.this);
                }
            });
            dialogView.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRateClick(View view) {
        showRateDialog();
    }

    public void onProClick(View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pro, null);
            builder.setView(dialogView);
            final Dialog dialog = builder.create();
            dialog.show();
            TextView highPrice = dialogView.findViewById(R.id.tv_price_high);
            // Strikes through the higher "wom_wifi_pro" price shown next to the current price.
            highPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) dialogView.findViewById(R.id.tv_price)).setText(BillingManager.getInstance(WDApp.getInstance()).getPrice("wom_wifi_premium"));
            highPrice.setText("(" + BillingManager.getInstance(WDApp.getInstance()).getPrice("wom_wifi_pro") + ")");
            dialogView.findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The purchase uses "wom_wifi_premium", the product whose price is shown as
                    // current.
                    BillingManager.getInstance(WDApp.getInstance()).purchase(SetActivity.this, "wom_wifi_premium");
                }
            });
            dialogView.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPrivacyClick(View view) {
        try {
            // Throws when no app can open the link, so the call is caught and logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
