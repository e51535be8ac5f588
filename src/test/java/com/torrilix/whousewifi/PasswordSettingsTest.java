/*
 * Checks, under Robolectric, GudActivity's promo for a separate router-password app and
 * SetActivity's rate dialog and link rows. Tests connect Wi-Fi where it matters, drive views or
 * toolbar items, and compare the activity's next started target, read through NetworkInfoTest's
 * next, with an expected string. Visibility is read through promo, which idles first.
 */
package com.torrilix.whousewifi;

import static com.torrilix.whousewifi.NetworkInfoTest.STORE;
import static com.torrilix.whousewifi.NetworkInfoTest.menu;
import static com.torrilix.whousewifi.NetworkInfoTest.next;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torrilix.whousewifi.detector.GudActivity;
import com.torrilix.whousewifi.detector.SetActivity;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The router password screen and settings (rate dialog, privacy link). */
public class PasswordSettingsTest extends AppTest {
    /**
     * The store target that the menu item and the promo row are both expected to open.
     */
    private static final String APP = STORE + "com.routersetup.admin.routerpassword";

    /** The promo and the menu item's visibility, as "promo,item". */
    private static String promo(GudActivity a) {
        idle();
        // isShown is true only when the view and all its ancestors are visible. With the tip, the
        // promo row and the toolbar item all showing, this yields "true,true,true".
        return a.findViewById(R.id.tv_search_tip).isShown() + "," + a.findViewById(R.id.lv_pwd).isShown() + ","
                + ((Toolbar) a.findViewById(R.id.blu_title_bar)).getMenu().findItem(R.id.menu_lok).isVisible();
    }

    @Test
    public void passwordAppOpensFromMenuAndPromo() throws Exception {
        connectWifi();
        GudActivity a = Robolectric.buildActivity(GudActivity.class).setup().get();
        assertEquals("true,true,true", promo(a));
        menu(a, R.id.blu_title_bar, R.id.menu_lok);
        assertEquals(APP, next(a));
        a.findViewById(R.id.lv_pwd).performClick();
        assertEquals(APP, next(a));
    }

    @Test
    public void promoHiddenForPremiumOrOffWifi() throws Exception {
        // Two cases must hide all three. The first is no Wi-Fi, since the activity is built before
        // connectWifi. The second is Wi-Fi with the remote-config premium flag set to true.
        assertEquals("false,false,false", promo(Robolectric.buildActivity(GudActivity.class).setup().get()));
        connectWifi();
        FirebaseRemoteConfig.getInstance().setValue("wom_wifi_premium", "true");
        assertEquals("false,false,false", promo(Robolectric.buildActivity(GudActivity.class).setup().get()));
    }

    @Test
    public void settingsRateDialogAndPrivacyLink() throws Exception {
        connectWifi();
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The settings rows share pro_view's parent: child 1 opens the rate dialog and child 3 the
        // privacy link. Reordering the layout breaks these indexes.
        ViewGroup items = (ViewGroup) a.findViewById(R.id.pro_view).getParent();
        String fired = "";
        for (int b : new int[]{R.id.btn_complaint, R.id.btn_sure, R.id.im_close}) {
            // Each button closes the dialog, so the dialog is reopened on every pass.
            items.getChildAt(1).performClick();
            View button = ShadowDialog.getLatestDialog().findViewById(b);
            button.performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
            // Complaint and sure each start one activity, but close starts none, so next is not
            // read for it. The expected order is mail, then this app's own store page, then the
            // privacy page.
            fired += b == R.id.im_close ? "" : next(a) + ",";
        }
        items.getChildAt(3).performClick();
        assertEquals("android.intent.action.SENDTO mailto:feedback@apps.example," + STORE + a.getPackageName()
                + ",android.intent.action.VIEW https://privacy.example/privacy-policy.html", fired + next(a));
    }
}
