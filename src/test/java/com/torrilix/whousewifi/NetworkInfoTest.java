/*
 * Checks MaiActivity on the Wi-Fi from connectWifi: the shown values, the target of each menu item
 * and button, and the rate dialog on back. Targets are compared as strings built by next(), and
 * menu clicks go through the toolbar's own menu. The rate test relies on state that survives
 * between separately built activities, which it also sets directly through PrefsHelper's
 * rate_tip_new.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.torrilix.whousewifi.detector.MaiActivity;
import com.torrilix.whousewifi.detector.PrefsHelper;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's network values, its menu and buttons, and the rate dialog. */
public class NetworkInfoTest extends AppTest {
    /**
     * Prefix of a store link as next() formats it; the package id follows it.
     */
    static final String STORE = "android.intent.action.VIEW market://details?id=";

    /** The next started intent as "Component" or "action data". */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Example: component .detector.SetActivity becomes SetActivity; an implicit intent becomes
        // its action and data, such as android.settings.WIFI_SETTINGS null.
        return i.getComponent() != null ? i.getComponent().getShortClassName().replaceAll(".*\\.", "")
                : i.getAction() + " " + i.getData();
    }

    /** Clicks the item of the activity's toolbar menu as the toolbar does. */
    static void menu(Activity a, int bar, int item) {
        idle();
        // performIdentifierAction returns true only when some handler took the item.
        assertTrue(((Toolbar) a.findViewById(bar)).getMenu().performIdentifierAction(item, 0));
    }

    @Test
    public void showsTheWifiValuesAndHidesUnknownName() throws Exception {
        connectWifi();
        ActivityController<MaiActivity> c = Robolectric.buildActivity(MaiActivity.class).setup();
        idle();
        assertTrue(texts(c.get()), texts(c.get()).matches("(?s).*HomeNet\n.*127\\.0\\.0\\.5\n.*127\\.0\\.0\\.1\n"
                + ".*127\\.0\\.0\\.2\n.*127\\.0\\.0\\.3\n.*AA:BB:CC:00:11:22\n.*2437 MHz\n.*: \n6\n.*127\\.0\\.0\\.255\n.*"));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The system's placeholder SSID must hide the name row; pause and resume make the screen
        // read the Wi-Fi again.
        shadowOf(wifi.getConnectionInfo()).setSSID("<unknown ssid>");
        c.pause().resume();
        assertEquals(View.GONE, c.get().findViewById(R.id.network_name_row).getVisibility());
    }

    @Test
    public void menuItemsAndButtonsOpenTheirTargets() throws Exception {
        connectWifi();
        MaiActivity a = Robolectric.buildActivity(MaiActivity.class).setup().get();
        menu(a, R.id.toolbar_layout, R.id.menu_settings);
        assertEquals("SetActivity", next(a));
        menu(a, R.id.toolbar_layout, R.id.menu_wifi_list);
        assertEquals("android.settings.WIFI_SETTINGS null", next(a));
        menu(a, R.id.toolbar_layout, R.id.menu_wifi_signal);
        assertEquals(STORE + "com.wifi.signal.wifisignaltester", next(a));
        ViewGroup list = (ViewGroup) a.findViewById(R.id.pro_banner).getParent();
        String opened = "";
        // k counts down from 4 to 1, so the list's last four children are clicked in order,
        // starting at index count-4.
        for (int k = 4; k > 0; k--) {
            list.getChildAt(list.getChildCount() - k).performClick();
            opened += next(a) + ",";
        }
        assertEquals("ScaActivity,FouActivity,SeUActivity," + STORE
                + "com.wifisignalstrength.signalstrengthmeter.wifisignalmeter,", opened);
    }

    /** Opens the screen and presses back; the rate dialog if that showed one. */
    private static Dialog visitAndBack(MaiActivity a) {
        // A dialog counts as shown when the shown-dialog list grows; in that case back must not
        // finish the activity.
        int shown = ShadowDialog.getShownDialogs().size();
        a.onBackPressed();
        boolean dialog = ShadowDialog.getShownDialogs().size() > shown;
        assertEquals(dialog, !a.isFinishing());
        return dialog ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void rateDialogOnSecondAndFourthVisitOnly() throws Exception {
        connectWifi();
        String visits = "";
        for (int v = 1; v <= 6; v++) {
            MaiActivity a = Robolectric.buildActivity(MaiActivity.class).setup().get();
            Dialog d = visitAndBack(a);
            if (d != null) {
                visits += v;
                // On visit 2 the dialog is cancelled, and a second back then finishes the activity
                // with no dialog.
                if (v == 2) {
                    d.cancel();
                    assertNull(visitAndBack(a));
                } else {
                    // On other visits the dialog is closed through im_close, which also finishes
                    // the activity.
                    d.findViewById(R.id.im_close).performClick();
                    assertTrue(a.isFinishing() && !d.isShowing());
                }
            }
        }
        // Of the six visits, only the second and fourth showed the dialog.
        assertEquals("24", visits);
        // With rate_tip_new set to 1 the next visit shows the dialog, and its complaint button
        // starts a SENDTO mail intent.
        PrefsHelper.getInstance().putAppInt("rate_tip_new", 1);
        MaiActivity a = Robolectric.buildActivity(MaiActivity.class).setup().get();
        visitAndBack(a).findViewById(R.id.btn_complaint).performClick();
        assertEquals("android.intent.action.SENDTO mailto:support@mail.example", next(a));
        // With rate_tip_new at 3 the dialog's sure button opens this app's own store page.
        PrefsHelper.getInstance().putAppInt("rate_tip_new", 3);
        a = Robolectric.buildActivity(MaiActivity.class).setup().get();
        visitAndBack(a).findViewById(R.id.btn_sure).performClick();
        assertEquals(STORE + a.getPackageName(), next(a));
    }
}
