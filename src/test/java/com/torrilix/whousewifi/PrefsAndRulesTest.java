/*
 * Checks how PrefsHelper lays out keys in the default SharedPreferences. It also checks the rules
 * of DeviceUtils (IP formatting, frequency to channel, broadcast address) and DeviceType.detect,
 * each against fixed expected values.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torrilix.whousewifi.detector.PrefsHelper;
import com.torrilix.whousewifi.detector.data.DeviceType;
import com.torrilix.whousewifi.detector.data.DeviceUtils;

import org.junit.Test;

/** Preferences and the rules of DeviceUtils and DeviceType. */
public class PrefsAndRulesTest extends AppTest {
    @Test
    public void prefsStoreScopedKeysInDefaultPreferences() {
        PrefsHelper p = PrefsHelper.getInstance();
        p.putScopedString("DEVICE_NAME", "aa:bb", "TV");
        p.putAppInt("rate_tip_new", 7);
        // A null scope or a null key is expected to write nothing, which the entry count of 2
        // below confirms.
        p.putScopedString(null, "k", "x");
        p.putScopedString("s", null, "x");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Scoped keys take the form scope + "_" + key, and app ints get the "wum_wifi_" prefix.
        assertEquals("TV", prefs.getString("DEVICE_NAME_aa:bb", null));
        assertEquals(7, prefs.getInt("wum_wifi_rate_tip_new", 0));
        assertEquals(2, prefs.getAll().size());
        assertEquals("TV", p.getScopedString("DEVICE_NAME", "aa:bb", ""));
        assertEquals("", p.getScopedString("DEVICE_NAME", "cc:dd", ""));
        assertEquals(7, p.getAppInt("rate_tip_new", 0));
        assertEquals(3, p.getAppInt("other", 3));
    }

    @Test
    public void addressChannelAndNameRules() throws Exception {
        assertEquals("127.0.0.5", DeviceUtils.intToIp(ip(5)));
        // The int is read low byte first: 0xFEFFFFFF gives bytes FF, FF, FF, FE, which is
        // 255.255.255.254.
        assertEquals("255.255.255.254", DeviceUtils.intToIp(0xFEFFFFFF));
        // The pairs cover the band edges. At 2.4 GHz, 2412 to 2484 MHz map to channels 1 to 14. At
        // 5 GHz, 5180 to 5825 MHz map to 36 to 165. At 6 GHz, 5935 MHz is channel 2 and channel n
        // sits at 5950 + 5n MHz, so 7115 gives 233. Anything outside, including 5950 itself, gives
        // -1.
        int[] mhz = {2412, 2437, 2472, 2484, 5180, 5825, 5935, 5955, 6115, 7115, 2400, 4900, 5950, 7200};
        int[] ch = {1, 6, 13, 14, 36, 165, 2, 1, 33, 233, -1, -1, -1, -1};
        for (int k = 0; k < mhz.length; k++) {
            assertEquals(mhz[k] + " MHz", ch[k], DeviceUtils.frequencyToChannel(mhz[k]));
        }
        connectWifi();
        assertEquals("HomeNet", DeviceUtils.getNetworkName(app));
        assertEquals("127.0.0.255", DeviceUtils.getBroadcastAddress(app).getHostAddress());
        DeviceUtils.getDhcpInfo(app).netmask = 0xFCFFFFFF;
        assertEquals("127.0.0.7", DeviceUtils.getBroadcastAddress(app).getHostAddress());
    }

    @Test
    public void deviceTypeFromHostOrVendorName() {
        // "Machine" contains "mac" but must give Unknown, so detection is not a plain
        // case-insensitive substring match. Empty and null also give Unknown.
        String[] names = {"Galaxy-S21", "android-3f2a", "Xiaomi Communications", "MacBook-Pro", "Jo's Mac",
                "iPhone", "Apple, Inc.", "DESKTOP-AB12", "Microsoft Corporation", "printer", "Machine", "", null};
        String expected = "Android,Android,Android,MacBook,MacBook,Iphone,Iphone,Windows,Windows,Unknown,Unknown,"
                + "Unknown,Unknown,";
        String got = "";
        for (String n : names) {
            got += DeviceType.detect(n) + ",";
        }
        assertEquals(expected, got);
    }
}
