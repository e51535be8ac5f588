package com.torrilix.whousewifi.detector;

import android.os.Handler;

import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceReporter;
import com.torrilix.whousewifi.detector.core.ScanListener;
import com.torrilix.whousewifi.detector.scan.ScanManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a scan through ScanManager, then polls the found hosts. The activity is told when more
 * hosts appear than the last scan listed.
 */
public class ScanScheduler {
    private ScaActivity activity;
    private Handler handler = new Handler();
    private int lastHostCount;
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // At most three polls run per finished scan: at 6 s, 9 s and 12 s. The fourth call
            // resets the counter and stops.
            retryCount++;
            if (retryCount > 3) {
                retryCount = 0;
                return;
            }
            try {
                Map<String, String> foundHosts = ScanManager.getInstance().getFoundHosts(activity.getApplicationContext());
                // Polling stops once the snackbar is shown; otherwise the next check is queued 3 s
                // later.
                if (foundHosts != null && foundHosts.size() > lastHostCount) {
                    activity.showNewDeviceSnackbar();
                } else {
                    handler.postDelayed(pollTask, 3000L);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private int retryCount;
    private boolean scanning;

    public ScanScheduler(ScaActivity activity) {
        this.activity = activity;
    }

    public void stopPolling() {
        handler.removeCallbacksAndMessages(null);
    }

    public void startScan() {

        // Starting again mid-scan only shows a toast.
        if (scanning) {
            activity.showRescanToast();
            return;
        }

        // Pending polls from an earlier scan are dropped before the new one starts.
        stopPolling();
        retryCount = 0;
        scanning = true;

        activity.resetDeviceCount();
        ScanManager.getInstance().scan(activity, new ScanCallback());
    }

    class ScanCallback implements ScanListener {
        private List<DeviceInfo> foundDevices = new ArrayList<>();

        @Override
        public void onDeviceChanged(DeviceInfo device) {
        }

        @Override
        public void onDeviceFound(DeviceInfo device) {
            // Each scan gets a fresh ScanCallback, so the list never carries devices over.
            foundDevices.add(device);
            activity.updateDeviceList(foundDevices);
        }

        @Override
        public void onScanError(int errorCode) {

        }

        @Override
        public void onScanFinished() {
            // The polled hosts at the scan's end are the baseline each poll compares against.
            lastHostCount = ScanManager.getInstance().getFoundHosts(activity).size();
            scanning = false;

            activity.displayScanResults(foundDevices);
            // The scan is saved to the found history only when at least one device was found.
            if (foundDevices.size() > 0) {
                DeviceReporter.reportDevices(activity, foundDevices);
            }
            handler.postDelayed(pollTask, 6000L);
        }
    }
}
