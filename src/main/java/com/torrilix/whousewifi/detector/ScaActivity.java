/*
 * Scans the local network for devices and lists them, using one of two scan paths chosen by
 * Android version. Below API 30 (R), a ScanScheduler created with this activity runs the scan, and
 * displayScanResults and updateDeviceList copy the lists they receive and post them to the UI
 * thread. From API 30 on, startScan drives NetworkScanner directly and builds the list one host at
 * a time. Every scan entry point repeats the same version check, so scanner is touched only on the
 * versions that create it. A main ad is shown once at start, and whether it was shown decides if a
 * rescan from the snackbar shows another.
 */
package com.torrilix.whousewifi.detector;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.torrilix.whousemywifi.binding.ScaBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceReporter;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.torrilix.whousewifi.detector.core.HostScanListener;
import com.wifidetector.whousemywifi.wifiscan.R;

import app.ads.AdManager;
import app.ads.BackupInterstitialManager;
import app.ads.OnAdResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScaActivity extends BaseBindingActivity<ScaBinding> {
    /**
     * Holds the result of the first main-ad request; when it is false, the snackbar's rescan shows
     * an ad before scanning.
     */
    private boolean adShown;
    /**
     * Created only below API 30; it stays null otherwise.
     */
    private ScanScheduler scanner;
    private DeviceListAdapter adapter;

    /**
     * While loading, the indicator is shown and the count text shrinks from 32 sp to 22 sp.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.deviceCountText.setTextSize(22);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.deviceCountText.setTextSize(32);
        }
    }

    private void startScan() {
        // A second scan requested while one is running is refused with a toast rather than started
        // in parallel.
        if (NetworkScanner.getInstance().isScanInProgress()) {
            DeviceUtils.showToast(R.string.rescan_toast);
            return;
        }
        setLoadingState(true);
        // Clearing first keeps the new scan's results from merging with the previous list.
        adapter.clear();
        NetworkScanner.getInstance().startScan(getApplicationContext(), new HostScanListener() {
            @Override
            public void onHostFound(final String ip, final String hostName) {
                // Every callback posts its work to the UI thread, so the adapter and the views are
                // touched only there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceInfo info = new DeviceInfo();
                        info.ip = ip;
                        info.mac = hostName;
                        info.hostName = hostName;
                        // A host is flagged as the router when its IP matches the gateway, and as
                        // this device when it matches the local IP; each check runs on its own.
                        if (TextUtils.equals(ip, NetworkScanner.getInstance().getGatewayIp())) {
                            info.isRouter = true;
                        }
                        if (TextUtils.equals(ip, NetworkScanner.getInstance().getLocalIp())) {
                            info.isMyDevice = true;
                        }
                        adapter.addDevice(info);
                        // The count follows the adapter after each addition, so it shows "3" after
                        // the third host.
                        binding.deviceCountText.setText("" + adapter.getSize());
                    }
                });

            }

            @Override
            public void onScanComplete(HashMap<String, String> hosts) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(false);
                        // Devices are reported only when at least one was found; the hosts map
                        // passed in is not read.
                        if (adapter.getDevices().size() > 0) {
                            DeviceReporter.reportDevices(ScaActivity.this, adapter.getDevices());
                        }
                    }
                });

            }

            @Override
            public void onScanFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed scan keeps whatever hosts were already added.
                        setLoadingState(false);
                    }
                });

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sca;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new DeviceListAdapter(this, null, false);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceList.setAdapter(adapter);

        // R is API 30, so older versions use the ScanScheduler path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            scanner = new ScanScheduler(this);
            scanner.startScan();
        } else {
            startScan();
        }
        AdManager.getInstance().showMainAd(this, new OnAdResultListener() {
            @Override
            public void onAdFinished(boolean result) {
                adShown = result;
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    public void displayScanResults(final List<DeviceInfo> devices) {
        // The copy is made on the caller's thread, so later changes to the passed list do not
        // alter what the UI thread shows. Only the list is copied; the DeviceInfo objects are
        // shared.
        final List<DeviceInfo> copy = new ArrayList<>();
        copy.addAll(devices);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoadingState(false);
                binding.deviceCountText.setText("" + copy.size());
                adapter.setDevices(copy);
            }
        });
    }

    public void showRescanToast() {
        DeviceUtils.showToast(R.string.rescan_toast);
    }

    /**
     * Works like displayScanResults, but it leaves the loading state as it is, so the list can
     * change while a scan is still running.
     */
    public void updateDeviceList(final List<DeviceInfo> devices) {
        final List<DeviceInfo> copy = new ArrayList<>();
        copy.addAll(devices);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.deviceCountText.setText("" + devices.size());
                adapter.setDevices(copy);
            }
        });
    }

    public void showNewDeviceSnackbar() {
        // A Handler created without arguments posts to the looper of the calling thread, so the
        // caller's thread must have one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(binding.contentLayout, getString(R.string.discover_new_device), Snackbar.LENGTH_LONG)
                        .setDuration(9000)
                        .setAction(getString(R.string.rescan), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the first ad was not shown, the rescan waits until another
                                // main ad finishes, whatever its result.
                                if (!adShown) {
                                    AdManager.getInstance().showMainAd(ScaActivity.this, new OnAdResultListener() {
                                        @Override
                                        public void onAdFinished(boolean result) {
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                scanner.startScan();
                                            } else {
                                                startScan();
                                            }
                                        }
                                    });
                                } else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        scanner.startScan();
                                    } else {
                                        startScan();
                                    }
                                }
                            }
                        })
                        .setActionTextColor(ContextCompat.getColor(ScaActivity.this, R.color.colorAccent))
                        .show();
            }
        });
    }

    /**
     * Zeroes the count and shows the loading state without clearing the adapter.
     */
    public void resetDeviceCount() {
        binding.deviceCountText.setText("0");
        setLoadingState(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first. The interval check after it only preloads a backup
        // interstitial, and because the stored time is updated here, that happens at most once per
        // elapsed interval.
        super.onBackPressed();
        try {
            if (WDApp.getInstance().isIntervalElapsed()) {
                WDApp.getInstance().setLastAdShownTime(System.currentTimeMillis());
                if (DeviceUtils.isAdEnabled()&&!AdManager.getInstance().isAnyInterstitialReady())
                    BackupInterstitialManager.getInstance().loadAd(this, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling exists only on the pre-API-30 path, where scanner was created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            scanner.stopPolling();
        }
    }


    public void onRescanClick(View view) {
        // Uses the same version split as initViews, so each version rescans through the same path
        // it first scanned with.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            scanner.startScan();
        } else {
            startScan();
        }
    }
}
