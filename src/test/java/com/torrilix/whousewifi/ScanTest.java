/*
 * Exercises the device scan in ScaActivity on the loopback network from connectWifi. One path is
 * the default, through NetworkScanner. The other forces SDK_INT to 29 and reads ARP lines from a
 * temp file named by ScanManager.arpPath. Results are checked both in DeviceReporter's saved
 * groups and in the list's row texts. Also covered are the rescan guard, the detail screen round
 * trip, row reuse in DeviceListAdapter, the new-device snackbar and the no-Wi-Fi error. SDK_INT is
 * a static field changed by reflection, so restoreSdk puts back the value captured when each test
 * instance was made.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrilix.whousewifi.detector.DevDActivity;
import com.torrilix.whousewifi.detector.DeviceListAdapter;
import com.torrilix.whousewifi.detector.NetworkScanner;
import com.torrilix.whousewifi.detector.PrefsHelper;
import com.torrilix.whousewifi.detector.ScaActivity;
import com.torrilix.whousewifi.detector.core.ScanListener;
import com.torrilix.whousewifi.detector.data.DeviceGroup;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceReporter;
import com.torrilix.whousewifi.detector.scan.ScanManager;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The scan on both paths, its list, rescan, found history and new-device snackbar. */
public class ScanTest extends AppTest {
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // Without this reset, a forced SDK 29 would carry into later tests in the same process.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void scanListsOwnDeviceAndRouterSavesGroupAndOpensDetail() throws Exception {
        connectWifi();
        ScaActivity sca;
        // Probes on loopback answer at once; holding the host map keeps the scan running here.
        Object hosts = ReflectionHelpers.getField(NetworkScanner.getInstance(), "hosts");
        synchronized (hosts) {
            sca = Robolectric.buildActivity(ScaActivity.class).setup().get();
            // The rescan comes while the first scan is still held, so it must be refused with the
            // toast checked next.
            sca.onRescanClick(null);
        }
        assertEquals("A scan is already running", ShadowToast.getTextOfLatestToast());
        // Waits until NetworkScanner reports no scan in progress, with 25 as await's limit, then
        // gives the activity time to show the result.
        await(() -> !NetworkScanner.getInstance().isScanInProgress(), 25);
        idleFor(1);
        // Group 0 is this scan's group, named after the SSID "HomeNet" that connectWifi sets.
        DeviceGroup group = DeviceReporter.getFoundGroups(app).get(0);
        assertEquals("HomeNet", group.name);
        assertTrue(group.devices.stream().anyMatch(d -> d.isMyDevice && d.ip.equals("127.0.0.5"))
                && group.devices.stream().anyMatch(d -> d.isRouter && d.ip.equals("127.0.0.1")));
        ViewGroup list = sca.findViewById(R.id.device_list);
        assertEquals(group.devices.size() + "\n", texts(sca.findViewById(R.id.device_count_text)));
        list.getChildAt(0).performClick();
        // A row click must open DevDActivity for result with request code 2, carrying the
        // DeviceInfo as "DEVICE_INFO". The next check ties that extra to the clicked row through
        // its IP line.
        IntentForResult detail = shadowOf(sca).getNextStartedActivityForResult();
        assertEquals(2, detail.requestCode);
        assertEquals(DevDActivity.class.getName(), detail.intent.getComponent().getClassName());
        DeviceInfo info = (DeviceInfo) detail.intent.getSerializableExtra("DEVICE_INFO");
        assertTrue(texts(list.getChildAt(0)).contains("\n" + info.ip + "\n"));
    }

    @Test
    public void recycledRowOfDeviceWithoutHostNameDropsRouterIconAndLabel() {
        ScaActivity sca = Robolectric.buildActivity(ScaActivity.class).setup().get();
        DeviceInfo router = new DeviceInfo();
        router.ip = "127.0.0.1";
        router.hostName = "router.lan";
        router.isRouter = true;
        DeviceInfo unnamed = new DeviceInfo();
        unnamed.ip = "127.0.0.9";
        DeviceListAdapter adapter = new DeviceListAdapter(sca, List.of(router, unnamed), false);
        // One holder is bound first to a named router and then reused for an unnamed device. The
        // second bind must drop the router label and set the phone icon rather than keep the
        // router's.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(sca.findViewById(R.id.device_list), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertFalse(texts(row.itemView).contains(sca.getString(R.string.router)));
        ImageView icon = row.itemView.findViewById(R.id.im_ind);
        assertEquals(R.drawable.ic_phone, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void olderAndroidListsArpHostsOnceAndAnnouncesNewOnes() throws Exception {
        connectWifi();
        File arp = File.createTempFile("arp", null);
        arp.deleteOnExit();
        append(arp, "IP address HW type Flags HW address Mask Device\n" + arp(1, "50:c7:bf")
                + arp(7, "3c:5a:b4") + "127.0.0.8 0x1 0x0 00:00:00:00:00:00 * wlan0\n127.0.1.9 0x1 0x2 3c:5a:b4:00:00:09 *\n");
        // Along with SDK 29 this selects the ARP-reading path; the path is a static field.
        ScanManager.arpPath = arp.getPath();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        ScaActivity sca = Robolectric.buildActivity(ScaActivity.class).setup().get();
        View loading = sca.findViewById(R.id.loading_view);
        // The loading view going away marks the end of the scan, with 60 as await's limit.
        await(() -> loading.getVisibility() == View.GONE, 60);
        Map<String, DeviceInfo> found = new HashMap<>();
        for (DeviceInfo d : DeviceReporter.getFoundGroups(app).get(0).devices) {
            found.put(d.ip, d);
        }
        assertEquals(found.size() + "\n", texts(sca.findViewById(R.id.device_count_text)));
        assertEquals("Google", found.get("127.0.0.7").vendor);
        assertNull(found.get("127.0.0.8").mac);
        assertFalse(found.containsKey("127.0.1.9"));
        assertTrue(found.get("127.0.0.5").isMyDevice);

        // The router row opens the detail; a name saved there shows once the result comes back.
        idleFor(1);
        ViewGroup list = sca.findViewById(R.id.device_list);
        // The router may be row 0 or row 1. Putting its text first lets startsWith check it, while
        // contains checks that the own device is among the top two rows.
        View router = list.getChildAt(texts(list.getChildAt(0)).contains("(Router)") ? 0 : 1);
        String top = texts(router) + texts(list.getChildAt(0)) + texts(list.getChildAt(1));
        // The MAC from arp(1, "50:c7:bf") is 50:c7:bf:00:00:01 and is expected in upper case on
        // screen.
        assertTrue(top, top.startsWith("localhost\n(Router)TP-Link\n127.0.0.1\nMAC address\n50:C7:BF:00:00:01\n")
                && top.contains("\n(This device)\n127.0.0.5\n"));
        router.performClick();
        // Saves a name under the router's lower-case MAC as the detail screen would. Then result
        // code 2 comes back, and the list is expected to show "Box".
        PrefsHelper.getInstance().putScopedString("DEVICE_NAME", "50:c7:bf:00:00:01", "Box");
        shadowOf(sca).receiveResult(shadowOf(sca).getNextStartedActivityForResult().intent, 2, null);
        idleFor(1);
        assertTrue(texts(list).contains("Box\n(Router)"));

        // With the file unchanged, no snackbar may show. After a host line is appended, one must
        // appear, so the activity is expected to keep rereading the ARP file after the scan.
        idleFor(6);
        assertFalse(texts(sca).contains("new device"));
        append(arp, arp(9, "3c:5a:b4"));
        idleFor(3);
        assertTrue(texts(sca).contains("A new device joined the network"));
        sca.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The snackbar action starts a new scan, which is saved as a second group.
        await(() -> DeviceReporter.getFoundGroups(app).size() == 2, 60);
        assertEquals(2, DeviceReporter.getFoundGroups(app).size());
    }

    @Test
    public void scanWithoutWifiReportsError() {
        int[] error = {0};
        // Called with null and without connectWifi. Any found or finished callback writes -1, so
        // only the error callback can leave ERROR_NO_WIFI.
        ScanManager.getInstance().scan(null, new ScanListener() {
            public void onDeviceChanged(DeviceInfo device) {
            }

            public void onDeviceFound(DeviceInfo device) {
                error[0] = -1;
            }

            public void onScanError(int errorCode) {
                error[0] = errorCode;
            }

            public void onScanFinished() {
                error[0] = -1;
            }
        });
        idle();
        assertEquals(ScanManager.ERROR_NO_WIFI, error[0]);
    }

    private static String arp(int host, String oui) {
        return "127.0.0." + host + " 0x1 0x2 " + oui + ":00:00:0" + host + " * wlan0\n";
    }

    private static void append(File file, String text) throws Exception {
        // Append mode lets the later call add a line without rewriting the earlier ones. The
        // writer is closed, and so flushed, before the scan reads the file.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        }
    }
}
