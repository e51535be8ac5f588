package com.torrilix.whousewifi.detector;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.torrilix.whousewifi.detector.core.HostScanListener;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that probes addresses .1 to .255 of the Wi-Fi subnet for reachability. Hits are
 * reported through HostScanListener.
 */
public class NetworkScanner {
    private static int threadsPerHost = 1;
    private static NetworkScanner instance;
    private final HashMap<String, String> hosts = new HashMap<>();
    private String gatewayIp;
    private String localIp;

    private HostScanListener listener = null;
    private boolean scanInProgress = false;
    private boolean cancelled = false;
    private String subnetPrefix;

    private NetworkScanner() {
    }

    public static NetworkScanner getInstance() {
        if (instance == null) {
            instance = new NetworkScanner();
        }
        return instance;
    }

    public String getLocalIp() {
        return localIp;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public boolean isScanInProgress() {
        return scanInProgress;
    }

    public void startScan(Context context, HostScanListener hostListener) {
        cancelled = false;
        // The listener is replaced even when the scan is then rejected, so onScanFailed reaches
        // the new caller.
        this.listener = hostListener;

        // Fails at once when a scan is already running or Wi-Fi is not connected.
        if (scanInProgress || !DeviceUtils.isWifiConnected(context)) {
            if (listener != null) {
                listener.onScanFailed();
            }

            return;
        }

        scanInProgress = true;
        hosts.clear();

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        gatewayIp = DeviceUtils.intToIp(wifiManager.getDhcpInfo().gateway);
        localIp = DeviceUtils.intToIp(wifiManager.getConnectionInfo().getIpAddress());

        String ip = DeviceUtils.intToIp(wifiManager.getDhcpInfo().ipAddress);

        if (ip != null) {
            subnetPrefix = ip.substring(0, ip.lastIndexOf(".") + 1);
        }

        Thread scanThread = new Thread(new Runnable() {
            public void run() {
                // One thread per probe: threadsPerHost 1 × 255 gives 255 threads.
                ExecutorService pool = Executors.newFixedThreadPool(threadsPerHost * 255);
                for (int i = 0; i < 255; i++) {
                    String ip = subnetPrefix + (i + 1);
                    // Each reachability check waits up to 3000 ms.
                    HostProbe hostProbe = new HostProbe(ip, 3000);
                    hostProbe.setResults(hosts);
                    for (int j = 0; j < threadsPerHost; j++) {
                        pool.execute(hostProbe);
                    }
                }

                pool.shutdown();
                try {
                    pool.awaitTermination(20, TimeUnit.SECONDS);

                    // A cancelled scan returns without calling the listener.
                    if (cancelled) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (cancelled) {
                        return;
                    }

                    if (listener != null) {
                        listener.onScanFailed();
                    }
                }

                if (listener != null) {
                    listener.onScanComplete(hosts);
                }
                // Clearing the in-progress flag lets the next startScan through.
                listener = null;
                scanInProgress = false;
            }
        });
        scanThread.start();
    }

    private class HostProbe implements Runnable {
        private final String ip;
        private final int timeoutMs;
        private HashMap<String, String> results;

        public HostProbe(String ip, int timeout) {
            this.ip = ip;
            this.timeoutMs = timeout;
        }

        public void setResults(HashMap<String, String> results) {
            this.results = results;
        }

        public void run() {
            try {
                InetAddress inetAddr = InetAddress.getByName(ip);
                if (inetAddr.isReachable(timeoutMs) && results != null) {
                    String hostName;
                    // The device's own address is labelled with its model name instead of a
                    // reverse lookup.
                    if (TextUtils.equals(ip, localIp)) {
                        hostName = Build.MODEL;
                    } else {
                        // getHostName returns the IP text when no name resolves.
                        hostName = inetAddr.getHostName();
                    }
                    synchronized (results) {
                        results.put(ip, hostName);
                    }
                    // Called from pool threads, not the main thread.
                    if (listener != null) {
                        listener.onHostFound(ip, hostName);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
