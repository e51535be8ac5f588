/*
 * Presents the current Wi-Fi connection's addresses and radio details and links to the app's other
 * screens, while also handling ads, a premium offer and a rate prompt. initViews runs once per
 * creation: it preloads a backup interstitial and shows an interstitial, then asks for location
 * permission, and it increments a stored visit counter. onResume rereads the network details each
 * time the screen returns, and onStart syncs the premium banner and menu item with the current ad
 * state. onBackPressed consults the visit counter through showRateDialog before letting the screen
 * close.
 */
package com.torrilix.whousewifi.detector;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.torrilix.whousemywifi.binding.MainBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.bill.BillingManager;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

import app.ads.AdManager;
import app.ads.BackupInterstitialManager;
import app.ads.OnAdResultListener;

import java.io.IOException;

public class MaiActivity extends BaseBindingActivity<MainBinding> implements OnUserEarnedRewardListener {

    /**
     * Kept so that onStart can hide the premium item once the menu has been built.
     */
    private Menu menu;

    /**
     * Set by onUserEarnedReward when a rewarded ad grants its reward.
     */
    private boolean rewardEarned = false;

    /**
     * Guards each instance so the rate dialog appears at most once while this activity lives; a
     * recreated activity starts at false again.
     */
    private boolean rateShown;

    /**
     * Returns true when location can be used: always below API 23, where permissions are granted
     * at install, and otherwise only if fine location is already granted. If it is not granted,
     * the method starts the system request with request code 0 and returns false without waiting
     * for the answer.
     */
    private boolean checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                return false;
            }
        }
        return true;
    }


    /**
     * Fills the info rows from two sources: DHCP data from WifiManager for the DNS and gateway
     * rows, and WifiInfo for the BSSID, frequency, channel, IP and network name rows. Each part is
     * skipped when its source is null, which leaves those rows with their previous text.
     */
    private void updateNetworkInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            binding.dns1Label.setText(getString(R.string.dns) + "1 : ");
            binding.dns1Value.setText(DeviceUtils.intToIp(dhcpInfo.dns1));
            binding.dns2Label.setText(getString(R.string.dns) + "2 : ");
            binding.dns2Value.setText(DeviceUtils.intToIp(dhcpInfo.dns2));
            binding.gatewayLabel.setText(getString(R.string.gate_way) + ": ");
            binding.gatewayValue.setText(DeviceUtils.intToIp(dhcpInfo.gateway));
        }
        WifiInfo wifiInfo = DeviceUtils.getWifiInfo(this);

        if (wifiInfo != null) {
            // The BSSID is upper-cased only when it is present; an empty or null value leaves the
            // row untouched.
            if (!TextUtils.isEmpty(wifiInfo.getBSSID()))
                binding.bssidValue.setText(wifiInfo.getBSSID().toUpperCase());

            // getFrequency exists from API 21, so the frequency and channel rows stay unset on
            // older versions. The channel is derived from that same frequency.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.frequencyLabel.setText(getString(R.string.frequency) + ": ");
                binding.frequencyValue.setText(wifiInfo.getFrequency() + " MHz");

                binding.channelLabel.setText(getString(R.string.channel) + ": ");
                binding.channelValue.setText(String.valueOf(DeviceUtils.frequencyToChannel(wifiInfo.getFrequency())));
            }

            binding.ipValue.setText(DeviceUtils.intToIp(wifiInfo.getIpAddress()));

            // The name row is hidden when Wi-Fi is not connected or when the reported name
            // contains "unknown".
            if (DeviceUtils.isWifiConnected(this) && !DeviceUtils.getNetworkName(this).contains("unknown")) {
                binding.networkNameRow.setVisibility(View.VISIBLE);
                binding.networkNameDivider.setVisibility(View.VISIBLE);
                binding.networkNameValue.setText(DeviceUtils.getNetworkName(this));
            } else {
                binding.networkNameRow.setVisibility(View.GONE);
                binding.networkNameDivider.setVisibility(View.GONE);
            }
        }

        // If the broadcast address can't be computed, the IOException is dropped after the label
        // is set, and the value keeps whatever it showed before.
        try {
            binding.broadcastLabel.setText(getString(R.string.broadcast_address) + ": ");
            binding.broadcastValue.setText(DeviceUtils.getBroadcastAddress(this).getHostAddress());
        } catch (IOException e) {
        }
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mai;
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        loadBackupInterstitial();

        // Whether or not an ad was shown, this callback stores the time and sets the first-request
        // flag to the opposite of the result. The permission request then comes after the ad
        // instead of over it.
        AdManager.getInstance().showInterstitial(this, new OnAdResultListener() {
            @Override
            public void onAdFinished(boolean result) {
                WDApp.getInstance().setLastAdShownTime(System.currentTimeMillis());
                AdManager.getInstance().setFirstRequest(!result);
                checkLocationPermission();
            }
        });

        // Counts each creation of this screen, and showRateDialog reads the count. For example,
        // the first launch stores 1 and the second stores 2, which makes the rate dialog eligible
        // on that visit's back press.
        int count = PrefsHelper.getInstance().getAppInt("rate_tip_new", 0);
        PrefsHelper.getInstance().putAppInt("rate_tip_new", count + 1);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * Shows the upgrade offer with the premium product's price, plus the other product's price in
     * parentheses and struck through as a reference. Any exception while building the dialog is
     * logged instead of crashing the screen.
     */
    private void showProDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_pro, null);
            builder.setView(view);
            final Dialog dialog = builder.create();
            dialog.show();
            TextView highPrice = view.findViewById(R.id.tv_price_high);
            highPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) view.findViewById(R.id.tv_price)).setText(BillingManager.getInstance(WDApp
                    .getInstance())
                    .getPrice("wom_wifi_premium"));
            highPrice.setText
                    ("(" + BillingManager.getInstance(WDApp.getInstance()).getPrice("wom_wifi_pro") + ")");

            view.findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing the dialog first leaves the billing flow alone on screen.
                    dialog.dismiss();
                    BillingManager.getInstance(WDApp.getInstance()).purchase(MaiActivity.this,
                            "wom_wifi_premium");
                }
            });

            view.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        rewardEarned = true;
    }

    public void onWUMClick(View view) {
        startActivity(new Intent(this, ScaActivity.class));
    }

    public void onDFClick(View view) {
        launchFouActivity(true);
    }

    public void onRSClick(View view) {
        launchSeUActivity(true);
    }

    /**
     * The boolean goes into the showInter extra for the started screen to read; both callers here
     * pass true.
     */
    private void launchFouActivity(boolean showInter) {
        Intent intent = new Intent(this, FouActivity.class);
        intent.putExtra("showInter", showInter);
        startActivity(intent);
    }

    /**
     * Same pattern as launchFouActivity, but it targets SeUActivity.
     */
    private void launchSeUActivity(boolean showInter) {
        Intent intent = new Intent(this, SeUActivity.class);
        intent.putExtra("showInter", showInter);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the details refresh when the user returns from settings or
        // another screen. They also refresh after the permission dialog, which pauses this
        // activity.
        updateNetworkInfo();
        onAfterResume();
    }

    private void onAfterResume() {
    }

    @Override
    public void onBackPressed() {
        // A shown rate dialog consumes this back press; otherwise the screen closes and the
        // first-request flag is set back to true.
        if (!showRateDialog()) {
            super.onBackPressed();
            AdManager.getInstance().setFirstRequest(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        // The result is only forwarded; nothing here reacts to a grant or a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.bar_main, menu);
        // The premium item is turned on only when billing is ready, the user is not premium and
        // ads are enabled. This method never turns the item off; onStart does that.
        if (BillingManager.getInstance
                (WDApp.getInstance()).isReady() && !AdManager.getInstance().isPremiumUser()&&DeviceUtils.isAdEnabled()) {
            menu.findItem(R.id.menu_pro).setVisible(true);
        }
        return true;
    }

    public void onAppClick(View view) {
        DeviceUtils.openAppInStore(this, "com.wifisignalstrength.signalstrengthmeter.wifisignalmeter");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the four handled ids; any other id goes to the base class.
        switch (item.getItemId()) {
            case R.id.menu_settings:
                startActivity(new Intent(this, SetActivity.class));
                return true;
            case R.id.menu_wifi_list:
                DeviceUtils.openWifiSettings(this);
                return true;
            case R.id.menu_pro:
                showProDialog();
                return true;
            case R.id.menu_wifi_signal:
                DeviceUtils.openAppInStore(this, "com.wifi.signal.wifisignaltester");
                return true;
        }

        return super.onMenuItemClick(item);
    }


    // Shows the rate dialog on the 2nd and 4th visit; returns true if it was shown
    private boolean showRateDialog() {
        try {
            int rateTipCount = PrefsHelper.getInstance().getAppInt("rate_tip_new", 0);
            // The count reaches 2 on the second visit and 4 on the fourth. It shows once a visit,
            // so the next back press leaves normally.
            if (!rateShown && (rateTipCount == 2 || rateTipCount == 4)) {
                rateShown = true;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = (LayoutInflater) MaiActivity.this
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View rateView = inflater.inflate(R.layout.dialog_rat1, null);
                builder.setView(rateView);
                final Dialog dialog = builder.create();
                dialog.show();

                rateView.findViewById(R.id.btn_complaint).setOnClickListener(new View
                        .OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Writing 88 moves the counter past both trigger values, and later
                        // launches only raise it. For example, it is 88 on this visit and 89 on
                        // the next, so it never equals 2 or 4 again.
                        PrefsHelper.getInstance().putAppInt("rate_tip_new", 88);
                        dialog.dismiss();

                        try {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            // Premium users are sent to a separate support address; the subject
                            // and a feedback prefix are filled in for both.
                            if (AdManager.getInstance().isPremiumUser()){
                                emailIntent.setData(Uri.parse("mailto:premium-support@mail.example"));
                            }else {
                                emailIntent.setData(Uri.parse("mailto:support@mail.example"));
                            }
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "WiFi Thief Detector " +
                                    "Complaint");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback: ");
                            // If no app handles the mailto intent, startActivity throws
                            // ActivityNotFoundException, which the catch below absorbs.
                            startActivity(emailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                rateView.findViewById(R.id.btn_sure).setOnClickListener(new View
                        .OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rating stops future prompts the same way a complaint does.
                        PrefsHelper.getInstance().putAppInt("rate_tip_new", 88);
                        dialog.dismiss();
                        DeviceUtils.rateApp(MaiActivity.this);
                    }
                });

                rateView.findViewById(R.id.im_close).setOnClickListener(new View
                        .OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Close also ends the screen, completing the back press the dialog
                        // interrupted. The dialog next appears on the fourth visit.
                        dialog.dismiss();
                        finish();

                    }
                });
                // Returning true tells onBackPressed that the dialog handled the press.
                return true;
            }
        } catch (Exception e) {
            // On any exception the method returns false, so the back press goes ahead normally.
            e.printStackTrace();
        }
        return false;
    }

    public void loadBackupInterstitial() {
        // Skips loading when ads are off or when some interstitial is already ready, so no second
        // load starts on top of a ready ad.
        if (DeviceUtils.isAdEnabled()&&!AdManager.getInstance().isAnyInterstitialReady())
            BackupInterstitialManager.getInstance().loadAd(this, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Runs each time the screen becomes visible, so the banner and menu item follow the
            // current premium and ad state.
            if (!AdManager.getInstance().isPremiumUser()&&DeviceUtils.isAdEnabled()) {
                binding.proBanner.setVisibility(View.VISIBLE);
            } else {
                // Before the menu exists, onCreateOptionsMenu hides the item itself.
                if (menu != null) {
                    menu.findItem(R.id.menu_pro).setVisible(false);
                }
                binding.proBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WDApp.getInstance().resetBackgroundTime();
    }
}
