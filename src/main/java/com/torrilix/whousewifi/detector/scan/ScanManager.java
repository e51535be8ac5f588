/*
 * Finds the devices on the current Wi-Fi in two passes on a background thread. First, a 64-thread
 * pool probes each address of the /24; then a sweep reads the ARP table for hosts that did not
 * answer. Every hit goes through Scan.found, which drops repeat IPs and fills a DeviceInfo with
 * MAC, vendor, host name and an OS guess from ping TTL before posting it. init must be called
 * before scan, since every lookup uses the stored application context. The vendor table is read
 * once, on first use, and kept by the singleton across scans.
 */
package com.torrilix.whousewifi.detector.scan;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.torrilix.whousewifi.detector.OsType;
import com.torrilix.whousewifi.detector.core.ScanListener;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device scan below Android 11. It probes the Wi-Fi's own /24 subnet, takes MACs from the ARP
 * table and reports each host once. Listener calls arrive on the main thread.
 */
public class ScanManager {
    /**
     * Passed to onScanError when the phone is not on Wi-Fi.
     */
    public static final int ERROR_NO_WIFI = 1;
    /**
     * The ARP table read for MACs; a test may point it at a file of its own.
     */
    public static String arpPath = "/proc/net/arp";
    private static final Pattern TTL = Pattern.compile("ttl=(\\d+)", Pattern.CASE_INSENSITIVE);
    private static ScanManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Null until the first vendorOf call and guarded by that method's lock.
     */
    private Map<String, String> vendors;

    private ScanManager() {
    }

    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps only the application context, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public void scan(Activity activity, final ScanListener listener) {
        // The error is posted too, so even this early return reaches the listener on the main
        // thread, after scan() has returned.
        if (!DeviceUtils.isWifiConnected(context)) {
            mainHandler.post(() -> listener.onScanError(ERROR_NO_WIFI));
            return;
        }
        // Each call starts its own thread and Scan, so overlapping scans keep separate reported
        // sets.
        new Thread(new Scan(listener)).start();
    }

    /**
     * The ARP table's complete entries (flag 0x2, MAC not all zero) in the Wi-Fi's subnet, ip to
     * mac.
     */
    public Map<String, String> getFoundHosts(Context context) {
        Map<String, String> hosts = new HashMap<>();
        String prefix = subnetPrefix(context);
        try (BufferedReader reader = new BufferedReader(new FileReader(arpPath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, Flags, HW address, Mask, Device
                String[] f = line.trim().split("\\s+");
                // Integer.decode reads hex text such as 0x2. A flag that fails to parse ends the
                // whole read, keeping the hosts already put.
                if (f.length >= 4 && f[0].startsWith(prefix) && (Integer.decode(f[2]) & 2) != 0
                        && !"00:00:00:00:00:00".equals(f[3])) {
                    hosts.put(f[0], f[3]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        return hosts;
    }

    /**
     * "a.b.c." of the Wi-Fi's own address.
     */
    private static String subnetPrefix(Context context) {
        String ip = DeviceUtils.intToIp(DeviceUtils.getDhcpInfo(context).ipAddress);
        return ip.substring(0, ip.lastIndexOf('.') + 1);
    }

    /**
     * Vendor of a MAC's OUI prefix from the table in res/raw/oui.txt ("AABBCC=Vendor" lines); "" when
     * unknown, as the list appends it to the router and own-device labels.
     */
    private synchronized String vendorOf(String mac) {
        if (vendors == null) {
            vendors = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.oui)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    // Splits on the first '='; a line with no '=' or an empty key (eq 0) is
                    // skipped.
                    if (eq > 0) {
                        vendors.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Colons are dropped and the hex upper-cased; e.g. "a4:5e:60:12:34:56" looks up "A45E60".
        String oui = mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.ROOT);
        // Fewer than six hex digits, a null MAC included, gives "".
        return oui.length() < 6 ? "" : vendors.getOrDefault(oui.substring(0, 6), "");
    }

    /**
     * From the TTL of one ping reply: up to 64 Linux, up to 128 Windows, up to 255 Solaris.
     */
    private static OsType osTypeOf(String ip) {
        try {
            // Sends one echo with a one-second wait. stderr is merged so a single reader sees
            // every line.
            Process process = new ProcessBuilder("ping", "-c", "1", "-W", "1", ip).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = TTL.matcher(line);
                    if (m.find()) {
                        int ttl = Integer.parseInt(m.group(1));
                        // E.g. ttl=57 gives LINUX, ttl=118 WINDOWS and ttl=250 SOLARIS; output
                        // with no ttl field gives UNKNOWN below.
                        return ttl <= 64 ? OsType.LINUX : ttl <= 128 ? OsType.WINDOWS : ttl <= 255 ? OsType.SOLARIS : OsType.UNKNOWN;
                    }
                }
            } finally {
                // Runs on every path, the early return included, so no ping process is left
                // behind.
                process.destroy();
            }
        } catch (IOException e) {
            // no ping command here
        }
        return OsType.UNKNOWN;
    }

    private class Scan implements Runnable {
        private final ScanListener listener;
        /**
         * Synchronized because found runs on up to 64 pool threads and then on the sweep thread.
         */
        private final Set<String> reported = Collections.synchronizedSet(new HashSet<String>());
        private final String prefix;
        private final String gateway;
        private final String ownIp;
        private final String ownMac;

        /**
         * Runs on the thread that called scan, so the Wi-Fi and DHCP values are read once, before
         * any probe starts.
         */
        Scan(ScanListener listener) {
            this.listener = listener;
            WifiInfo wifiInfo = DeviceUtils.getWifiInfo(context);
            prefix = subnetPrefix(context);
            gateway = DeviceUtils.intToIp(DeviceUtils.getDhcpInfo(context).gateway);
            ownIp = DeviceUtils.intToIp(wifiInfo.getIpAddress());
            ownMac = wifiInfo.getMacAddress();
        }

        @Override
        public void run() {
            ExecutorService pool = Executors.newFixedThreadPool(64);
            // Covers .1 to .254; .0 and .255 of the /24 are not probed.
            for (int i = 1; i < 255; i++) {
                final String ip = prefix + i;
                pool.execute(() -> {
                    try {
                        // The phone itself is always listed, whether or not it answers.
                        if (ip.equals(ownIp) || InetAddress.getByName(ip).isReachable(1000)) {
                            // The ARP table is read again for each responder so entries added
                            // during the scan are seen; mac is null when the host has none yet.
                            found(ip, getFoundHosts(context).get(ip));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }
            pool.shutdown();
            try {
                // Waits up to 60 s. Tasks still running after that keep going, and any device they
                // find is posted after this point.
                pool.awaitTermination(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Hosts that answered ARP but not the probe.
            for (Map.Entry<String, String> host : getFoundHosts(context).entrySet()) {
                found(host.getKey(), host.getValue());
            }
            // Queued after every post made from this thread, so on the main thread it follows
            // them.
            mainHandler.post(listener::onScanFinished);
        }

        private void found(String ip, String mac) {
            // add returns false for an IP already seen, so the probe pass and the ARP sweep report
            // each address once.
            if (!reported.add(ip)) {
                return;
            }
            final DeviceInfo info = new DeviceInfo();
            info.ip = ip;
            info.isMyDevice = ip.equals(ownIp);
            info.isRouter = ip.equals(gateway);
            // The phone's own entry takes WifiInfo's MAC, since the phone's ARP table lists other
            // hosts, not itself.
            info.mac = info.isMyDevice ? ownMac : mac;
            info.vendor = vendorOf(info.mac);
            try {
                // getHostName does a reverse lookup and gives back the IP text when no name is
                // found.
                info.hostName = info.isMyDevice ? Build.MODEL : InetAddress.getByName(ip).getHostName();
            } catch (IOException e) {
                info.hostName = ip;
            }
            // Runs for every host, the phone included, and can add about a second per host on its
            // pool thread.
            info.osType = osTypeOf(ip);
            mainHandler.post(() -> listener.onDeviceFound(info));
        }
    }
}
