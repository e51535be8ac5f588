/*
 * Shows the details of one scanned device passed as a serializable intent extra. readArguments
 * takes the device and the read-only flag, then initViews hides rows by API level and builds a
 * DeviceBinder. The binder turns the DeviceInfo into a DeviceDetail, classifies it, overlays a
 * user-saved name and fills the views, including DNS and gateway from the phone's DHCP lease. The
 * rename dialog stores a name under the device's MAC, and the binder reads the same key. After a
 * rename, going back returns result code 2 and then runs an interstitial chain.
 */
package com.torrilix.whousewifi.detector;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ads.AdEventCallback;
import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ads.MainInterstitialManager;
import app.ads.SplashInterstitialManager;

import com.torrilix.whousemywifi.binding.DeviceDetailBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.data.DeviceDetail;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceType;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

public class DevDActivity extends BaseBindingActivity<DeviceDetailBinding> {
    /**
     * Device from the DEVICE_INFO extra; if it is null, the detail rows stay unfilled and the edit
     * button does nothing.
     */
    private DeviceInfo deviceInfo;
    private DeviceBinder detailBinder;
    /**
     * Set once a non-empty name is saved; it makes back navigation return result code 2.
     */
    private boolean nameEdited;
    /**
     * From the READ_ONLY extra (default false); when true, the edit icon and button are hidden.
     */
    private boolean readOnly;

    /**
     * Loads into flAd in two steps: the base placement first, and the fill placement only if that
     * fails.
     */
    private void loadNativeAds() {
        AdManager.getInstance().loadNativeAd(this, binding.flAd, "base_native", AdEventCallback.AD_MODEL_LIGHT_MIDDLE, new AdListener() {
            @Override
            public void onAdFailed() {
                // Fall back to the fill placement
                AdManager.getInstance().loadNativeAd(DevDActivity.this, binding.flAd, "base_fill_native", AdEventCallback.AD_MODEL_LIGHT_MIDDLE, new AdListener() {
                    @Override
                    public void onAdFailed() {

                    }

                    @Override
                    public void onAdLoaded() {
                        binding.cvAd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }

            @Override
            public void onAdLoaded() {
                // The ad card is shown only after an ad loads; if both placements fail, it keeps
                // the visibility set in the layout.
                binding.cvAd.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.device_detail);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On API 30 and above the MAC, brand and rename rows are hidden.
        if (Build.VERSION.SDK_INT >= 30) {
            binding.lvMac.setVisibility(View.GONE);
            binding.viewMacDiv.setVisibility(View.GONE);
            binding.lvEdit.setVisibility(View.GONE);
            binding.lvBran.setVisibility(View.GONE);
            binding.viewBrandDiv.setVisibility(View.GONE);
        }
        // Depends on readArguments having already run, because both deviceInfo and readOnly come
        // from the intent extras.
        if (this.readOnly) {
            binding.imEdit.setVisibility(View.GONE);
            binding.button.setVisibility(View.GONE);
        }
        this.detailBinder = new DeviceBinder();
        if (this.deviceInfo != null) {
            this.detailBinder.showDevice(this.deviceInfo);
        }
        loadNativeAds();
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.title.toolbar;
    }

    @Override
    protected void readArguments() {
        // A missing extra gives null, which initViews checks before binding.
        this.deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        this.readOnly = getIntent().getBooleanExtra("READ_ONLY", false);
    }

    @Override
    public void onBackPressed() {
        if (this.nameEdited) {
            // Set before super.onBackPressed finishes the activity, so that the result reaches the
            // caller.
            setResult(2);
        }
        super.onBackPressed();
        AdManager.getInstance().setFirstRequest(true);

        // After leaving, the splash interstitial runs on the app instance, then an interstitial
        // preload; the main interstitial is shown only if that preload fails.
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


    public void onBlockClick(View view) {
        // Opens SeUActivity with no extras.
        startActivity(new Intent(this, SeUActivity.class));
    }

    public void onDBraClick(View view) {
        // The copy handlers copy the text a row currently shows, not the DeviceInfo field, so a
        // just-saved name is what gets copied.
        DeviceUtils.copyToClipboard(binding.tvDBran.getText().toString());
    }

    public void onDDns1Click(View view) {
        DeviceUtils.copyToClipboard(binding.tvDns1.getText().toString());
    }

    public void onDDns2Click(View view) {
        DeviceUtils.copyToClipboard(binding.tvDns2.getText().toString());
    }

    public void onDGatClick(View view) {
        DeviceUtils.copyToClipboard(binding.tvGate.getText().toString());
    }

    public void onDIPClick(View view) {
        DeviceUtils.copyToClipboard(binding.tvDIp.getText().toString());
    }

    public void onDMacClick(View view) {
        DeviceUtils.copyToClipboard(binding.tvDMac.getText().toString());
    }

    public void onDOSClick(View view) {
        DeviceUtils.copyToClipboard(binding.tvDOs.getText().toString());
    }

    public void onEditClick(final View view) {
        // Does nothing when no device was passed, because the name is stored under the device's
        // MAC.
        if (this.deviceInfo != null) {
            View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_edit, null);
            final EditText editText = dialogView.findViewById(R.id.edt_name);
            // The current name is set as a hint, so the input box starts empty.
            editText.setHint(binding.tvEditName.getText().toString().trim());
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    String name = editText.getText().toString().trim();
                    // Blank or whitespace-only input is ignored, but the dialog still closes.
                    if (!TextUtils.isEmpty(name)) {
                        DevDActivity.this.nameEdited = true;
                        // Stored under DEVICE_NAME scoped to the MAC; buildDetail reads the same
                        // key, so the name persists for this device on later visits.
                        PrefsHelper.getInstance().putScopedString("DEVICE_NAME", DevDActivity.this.deviceInfo.mac, name);
                        binding.tvEditName.setText(name);
                        // Also replaces the host-name row text, which showDevice otherwise fills
                        // with the host name.
                        binding.tvDNam.setText(name);
                    }
                    dialogInterface.dismiss();
                }
            });
            AlertDialog dialog = builder.show();
            // getButton returns the buttons only after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.trans_black));
        }
    }

    public void onNameClick(View view) {
        DeviceUtils.copyToClipboard(binding.tvDNam.getText().toString());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dev;
    }

    @Override
    protected void onViewsReady() {
    }

    /**
     * Turns a DeviceInfo into a DeviceDetail and writes it into this activity's views; as an inner
     * class it uses the outer binding.
     */
    class DeviceBinder {
        public DeviceBinder() {
        }

        /**
         * Copies the address fields, classifies only when a host name exists, then lets a saved
         * name override the result; with an empty host name, type and osName keep whatever
         * DeviceDetail starts with.
         */
        private DeviceDetail buildDetail(DeviceInfo deviceInfo) {
            DeviceDetail deviceDetail = new DeviceDetail();
            deviceDetail.ip = deviceInfo.ip;
            deviceDetail.mac = deviceInfo.mac;
            deviceDetail.hostName = deviceInfo.hostName;
            deviceDetail.brand = deviceInfo.vendor;
            if (!TextUtils.isEmpty(deviceDetail.hostName)) {
                // Example: a device with an empty host name and an Android brand is not
                // classified, because fillDetail is skipped.
                fillDetail(deviceDetail, deviceInfo, deviceDetail.hostName, deviceDetail.brand);
            }
            // A user-given name overrides the detected one
            String savedName = PrefsHelper.getInstance().getScopedString("DEVICE_NAME", deviceInfo.mac, "");
            if (!TextUtils.isEmpty(savedName)) {
                deviceDetail.name = savedName;
            }
            return deviceDetail;
        }

        // Classifies the device by its host name or brand
        private void fillDetail(DeviceDetail deviceDetail, DeviceInfo deviceInfo, String hostName, String brand) {
            // Checks run in the order Android, Apple, Windows, flagged, other; for example, a host
            // name detected as Android with a brand detected as Windows gives type 1. Every branch
            // sets name to the host name, which buildDetail may then replace with a saved name.
            if (DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.Android) || DeviceType.detect(brand).equals(DeviceType.DeviceBrand.Android)) {
                deviceDetail.type = 1;
                deviceDetail.osName = stringOf(R.string.device_android);
                deviceDetail.name = hostName;
            } else if (DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.MacBook) || DeviceType.detect(brand).equals(DeviceType.DeviceBrand.MacBook) || DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.Iphone) || DeviceType.detect(brand).equals(DeviceType.DeviceBrand.Iphone)) {
                deviceDetail.type = 2;
                deviceDetail.osName = stringOf(R.string.device_apple);
                deviceDetail.name = hostName;
            } else if (DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.Windows) || DeviceType.detect(brand).equals(DeviceType.DeviceBrand.Windows) || OsType.WINDOWS.equals(deviceInfo.osType)) {
                deviceDetail.type = 3;
                deviceDetail.osName = stringOf(R.string.device_windows);
                deviceDetail.name = hostName;
            } else if (deviceInfo.flagged) {
                deviceDetail.osName = stringOf(R.string.device_unknown);
                deviceDetail.type = 4;
                deviceDetail.name = hostName;
            } else {
                deviceDetail.osName = stringOf(R.string.device_unknown);
                deviceDetail.type = 0;
                deviceDetail.name = hostName;
            }
        }

        public String stringOf(int resId) {
            // Resolves the string through the WDApp singleton rather than the activity.
            return WDApp.getInstance().getString(resId);
        }

        public void showDevice(DeviceInfo deviceInfo) {
            DeviceDetail deviceDetail = buildDetail(deviceInfo);
            if (deviceDetail == null) {
                return;
            }
            binding.tvEditName.setText(deviceDetail.name);
            // The host-name row is shown only for a non-empty name other than localhost; otherwise
            // it keeps its layout visibility.
            if (!TextUtils.isEmpty(deviceDetail.hostName) && !"localhost".equals(deviceDetail.hostName)) {
                binding.lvDNam.setVisibility(View.VISIBLE);
                binding.tvDNam.setText(deviceDetail.hostName);
            }
            binding.tvDOs.setText(deviceDetail.osName);
            binding.tvDIp.setText(deviceDetail.ip);
            if (!TextUtils.isEmpty(deviceDetail.mac)) {
                // The MAC is shown in upper case; an empty MAC leaves the row as laid out.
                binding.tvDMac.setText(deviceDetail.mac.toUpperCase());
            }

            binding.tvDBran.setText(deviceDetail.brand);
            // Icon per type: 0 phone, 1 Android, 2 Apple, 3 Windows; any other value keeps the
            // layout image.
            if (deviceDetail.type == 0) {
                binding.imIcon.setImageResource(R.drawable.ic_phone);
            } else if (deviceDetail.type == 2) {
                binding.imIcon.setImageResource(R.drawable.ic_apple);
            } else if (deviceDetail.type == 1) {
                binding.imIcon.setImageResource(R.drawable.ic_android);
            } else if (deviceDetail.type == 3) {
                binding.imIcon.setImageResource(R.drawable.ic_windows);
            }

            // DNS and gateway come from the phone's current DHCP lease, not from the scanned
            // device.
            DhcpInfo dhcpInfo = ((WifiManager) DevDActivity.this.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();

            // The labels are set even when DHCP info is missing, in which case the value fields
            // stay as laid out.
            binding.tvGTitle.setText(stringOf(R.string.gate_way) + ": ");
            binding.tvDns1T.setText(stringOf(R.string.dns) + "1 : ");
            binding.tvDns2T.setText(stringOf(R.string.dns) + "2 : ");
            if (dhcpInfo != null) {
                // intToIp turns the packed int addresses into dotted text.
                binding.tvDns1.setText(DeviceUtils.intToIp(dhcpInfo.dns1));
                binding.tvDns2.setText(DeviceUtils.intToIp(dhcpInfo.dns2));
                binding.tvGate.setText(DeviceUtils.intToIp(dhcpInfo.gateway));
            }
        }
    }
}
