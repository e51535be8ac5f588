/*
 * Opens DevDActivity on a hand-built DeviceInfo, passed as the DEVICE_INFO extra with a READ_ONLY
 * flag, and reads its texts and icon. The first test covers editable mode: the shown fields plus
 * the DHCP values from connectWifi, copying a row to the clipboard, blocking, renaming stored per
 * MAC, and the result set on back. The second checks how host name, vendor or osType choose the
 * system label and icon, and that read-only mode hides editing and blocking.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrilix.whousewifi.detector.DevDActivity;
import com.torrilix.whousewifi.detector.OsType;
import com.torrilix.whousewifi.detector.PrefsHelper;
import com.torrilix.whousewifi.detector.SeUActivity;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The device detail screen. */
public class DeviceDetailTest extends AppTest {
    @Test
    public void detailShowsDeviceCopiesFieldsRenamesAndBlocks() throws Exception {
        connectWifi();
        DevDActivity dev = open(device("Galaxy-S10", null), false);
        assertEquals("Galaxy-S10", text(dev, R.id.tv_edit_name));
        String shown = texts(dev);
        // Gateway and DNS values come from connectWifi's DHCP info, not from the DeviceInfo.
        assertTrue(shown, shown.contains("Host name\nGalaxy-S10\nSystem\nAndroid device\n") && shown.contains("127.0.0.7\n")
                && shown.contains("Gateway: \n127.0.0.1\nDNS1 : \n127.0.0.2\nDNS2 : \n127.0.0.3\n"));
        assertEquals(R.drawable.ic_android, icon(dev));
        ClipboardManager clip = app.getSystemService(ClipboardManager.class);
        ((View) dev.findViewById(R.id.tv_d_ip).getParent()).performClick();
        assertEquals("127.0.0.7", clip.getPrimaryClip().getItemAt(0).getText().toString());
        ((View) dev.findViewById(R.id.tv_dns2).getParent()).performClick();
        assertEquals("127.0.0.3", clip.getPrimaryClip().getItemAt(0).getText().toString());
        dev.findViewById(R.id.btn_block).performClick();
        assertEquals(SeUActivity.class.getName(), shadowOf(dev).getNextStartedActivity().getComponent().getClassName());

        // A blank name is rejected and the old name stays.
        rename(dev, "  ");
        assertEquals("Galaxy-S10", text(dev, R.id.tv_edit_name));
        // Surrounding spaces are trimmed before the name is shown and stored; it is saved under
        // DEVICE_NAME, scoped by the device's MAC.
        rename(dev, " Tablet ");
        assertEquals("Tablet", text(dev, R.id.tv_edit_name));
        assertEquals("Tablet", PrefsHelper.getInstance().getScopedString("DEVICE_NAME", "3c:5a:b4:00:00:07", ""));
        dev.onBackPressed();
        // Back returns result code 2 to the caller.
        assertEquals(2, shadowOf(dev).getResultCode());
    }

    @Test
    public void classifiesByHostNameVendorOrOsAndReadOnlyHidesEditing() throws Exception {
        connectWifi();
        DeviceInfo windows = device("box", null);
        windows.osType = OsType.WINDOWS;
        // Each row holds a device, its expected system label and its expected icon resource. Host
        // names MacBook-Air and DESKTOP-4F2, vendors Samsung Electronics and Apple, and osType
        // WINDOWS each pick a class, while localhost with TP-Link gives Unknown device.
        Object[][] cases = {{device("host", "Samsung Electronics"), "Android device", R.drawable.ic_android},
                {device("MacBook-Air", null), "Apple device", R.drawable.ic_apple},
                {device("host", "Apple"), "Apple device", R.drawable.ic_apple},
                {device("DESKTOP-4F2", null), "Windows computer", R.drawable.ic_windows},
                {windows, "Windows computer", R.drawable.ic_windows},
                {device("localhost", "TP-Link"), "Unknown device", R.drawable.ic_phone}};
        for (Object[] c : cases) {
            DevDActivity dev = open((DeviceInfo) c[0], true);
            assertEquals(c[1], text(dev, R.id.tv_d_os));
            assertEquals(c[2], icon(dev));
            assertEquals(View.GONE, dev.findViewById(R.id.im_edit).getVisibility());
            assertEquals(View.GONE, dev.findViewById(R.id.btn_block).getVisibility());
        }
        // In editable mode, host name localhost with no vendor hides the name row lv_d_nam.
        assertEquals(View.GONE, open(device("localhost", null), false).findViewById(R.id.lv_d_nam).getVisibility());
    }

    private DevDActivity open(DeviceInfo info, boolean readOnly) {
        Intent intent = new Intent(app, DevDActivity.class).putExtra("DEVICE_INFO", info).putExtra("READ_ONLY", readOnly);
        return Robolectric.buildActivity(DevDActivity.class, intent).setup().get();
    }

    /**
     * IP and MAC are fixed, so renames are always stored under the same MAC key.
     */
    private static DeviceInfo device(String hostName, String vendor) {
        DeviceInfo info = new DeviceInfo();
        info.ip = "127.0.0.7";
        info.mac = "3c:5a:b4:00:00:07";
        info.hostName = hostName;
        info.vendor = vendor;
        return info;
    }

    private static void rename(DevDActivity dev, String name) {
        dev.findViewById(R.id.im_edit).performClick();
        // The edit icon shows an AlertDialog, and the latest shown dialog is that rename prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(DevDActivity dev, int id) {
        return ((TextView) dev.findViewById(id)).getText().toString();
    }

    private static int icon(DevDActivity dev) {
        // Compares the resource the ImageView's drawable was created from, as Robolectric's shadow
        // recorded it.
        return shadowOf(((ImageView) dev.findViewById(R.id.im_icon)).getDrawable()).getCreatedFromResId();
    }
}
