/*
 * Static helpers that read the Wi-Fi state from system services and turn the integer addresses
 * those services return into dotted strings or an InetAddress. Others wrap toasts, the clipboard
 * and intents. Helpers with no Context parameter use WDApp.getInstance(), so they rely on the
 * application object existing. Every intent launch goes through one private method that catches
 * ActivityNotFoundException, so a missing settings or store app only prints a stack trace.
 */
package com.torrilix.whousewifi.detector.data;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.Toast;

import com.torrilix.whousewifi.WDApp;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Wi-Fi facts, address formatting and small UI helpers shared by the screens.
 */
public class DeviceUtils {

    /**
     * Ads are requested only while the phone is on Wi-Fi.
     */
    public static boolean isAdEnabled() {
        return isWifiConnected(WDApp.getInstance());
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network counts: if another network is the active one, this gives false
        // even when Wi-Fi is also up.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static WifiInfo getWifiInfo(Context context) {
        return wifiManager(context).getConnectionInfo();
    }

    public static DhcpInfo getDhcpInfo(Context context) {
        return wifiManager(context).getDhcpInfo();
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * DhcpInfo and WifiInfo pack IPv4 addresses little-endian: the lowest byte is the first octet.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /**
     * Channel of a 2.4, 5 or 6 GHz frequency in MHz; -1 for any other.
     */
    public static int frequencyToChannel(int freq) {
        // 2484 MHz is channel 14, off the 5 MHz step that channels 1 to 13 follow.
        if (freq == 2484) {
            return 14;
        } else if (freq >= 2412 && freq < 2484) {
            // E.g. 2437 gives (2437 - 2407) / 5 = 6.
            return (freq - 2407) / 5;
        } else if (freq == 5935) {
            // 5935 lies outside both ranges below, so it is matched on its own.
            return 2;
        } else if (freq >= 5955 && freq <= 7115) {
            // E.g. 5975 gives (5975 - 5950) / 5 = 5.
            return (freq - 5950) / 5;
        } else if (freq >= 5000 && freq <= 5900) {
            // E.g. 5180 gives (5180 - 5000) / 5 = 36.
            return (freq - 5000) / 5;
        }
        return -1;
    }

    /**
     * The SSID without its quotes, or "" without Wi-Fi info.
     */
    public static String getNetworkName(Context context) {
        WifiInfo info = getWifiInfo(context);
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Requiring a length above one stops a lone quote character from being cut into an invalid
        // range.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static InetAddress getBroadcastAddress(Context context) throws IOException {
        DhcpInfo dhcp = getDhcpInfo(context);
        if (dhcp == null) {
            throw new IOException("no DHCP info");
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            // Low byte first, as in intToIp, so quads[0] is the first octet.
            quads[k] = (byte) (broadcast >> (k * 8));
        }
        return InetAddress.getByAddress(quads);
    }

    public static void showToast(int resId) {
        Toast.makeText(WDApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) WDApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is also used as the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void openWifiSettings(Context context) {
        startActivity(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void openAppInStore(Context context, String packageName) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Opens this app's own store page.
     */
    public static void rateApp(Context context) {
        openAppInStore(context, context.getPackageName());
    }

    private static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
