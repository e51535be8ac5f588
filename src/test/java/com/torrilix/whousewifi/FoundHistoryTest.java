/*
 * Seeds the found history through DeviceReporter.reportDevices, then opens FouActivity and a
 * group's FouLisActivity, and checks the intent sent to DevDActivity. Before any report,
 * FouActivity shows its empty image instead of the list. After two reports, each group row shows
 * the network name, online count and time, and a device row opens the detail read-only.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torrilix.whousewifi.detector.DevDActivity;
import com.torrilix.whousewifi.detector.FouActivity;
import com.torrilix.whousewifi.detector.FouLisActivity;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceReporter;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The found history and a group's devices, read-only. */
public class FoundHistoryTest extends AppTest {
    @Test
    public void historyListsGroupsAndOpensTheirDevicesReadOnly() throws Exception {
        FouActivity none = Robolectric.buildActivity(FouActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.im_null).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rv_found).getVisibility());

        connectWifi();
        DeviceInfo phone = new DeviceInfo();
        phone.ip = "127.0.0.7";
        phone.hostName = "Pixel-7";
        // Two reports make two groups; the second report, with Pixel-7 and a blank device, is
        // listed first, as the count of 2 in row 0 shows.
        DeviceReporter.reportDevices(app, Arrays.asList(new DeviceInfo()));
        DeviceReporter.reportDevices(app, Arrays.asList(phone, new DeviceInfo()));
        // The group's own timestamp is formatted the same way, so the shown time can be compared
        // exactly.
        long time = DeviceReporter.getFoundGroups(app).get(0).timestamp;
        FouActivity fou = Robolectric.buildActivity(FouActivity.class).setup().get();
        // Idling one second lets the list load and lay out its rows.
        idleFor(1);
        ViewGroup groups = fou.findViewById(R.id.rv_found);
        assertEquals(2, groups.getChildCount());
        assertEquals("HomeNet\nDevices online: 2\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)) + "\n",
                texts(groups.getChildAt(0)));
        groups.getChildAt(0).performClick();
        Intent next = shadowOf(fou).getNextStartedActivity();
        assertEquals(FouLisActivity.class.getName(), next.getComponent().getClassName());

        FouLisActivity lis = Robolectric.buildActivity(FouLisActivity.class, next).setup().get();
        idleFor(1);
        ViewGroup devices = lis.findViewById(R.id.rv_fou);
        assertEquals(2, devices.getChildCount());
        assertTrue(texts(devices), texts(devices).startsWith("Pixel-7\nAndroid device\n127.0.0.7\n"));
        devices.getChildAt(0).performClick();
        IntentForResult detail = shadowOf(lis).getNextStartedActivityForResult();
        // The detail is started for result with request code -1, and READ_ONLY is set, which hides
        // the editing controls there.
        assertEquals(-1, detail.requestCode);
        assertEquals(DevDActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertTrue(detail.intent.getBooleanExtra("READ_ONLY", false));
        assertEquals("127.0.0.7", ((DeviceInfo) detail.intent.getSerializableExtra("DEVICE_INFO")).ip);
    }
}
