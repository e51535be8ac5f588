/*
 * Drives the pro features through a fake BillingClient whose products, started purchase flows and
 * completed purchases the tests control, together with the remote-config premium flag. Each test
 * registers products or completes purchases, builds or restarts MaiActivity or SetActivity, and
 * checks the pro menu item, banner, dialog and SetActivity's pro view. leave() comes before each
 * restart and resume because the tests show purchase and flag changes take effect only after the
 * activity was stopped and resumed.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torrilix.whousewifi.detector.MaiActivity;
import com.torrilix.whousewifi.detector.SetActivity;
import com.torrilix.whousewifi.detector.bill.BillingManager;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Billing, with the pro parts of the main and settings screens: store details and purchases
 * reach the pro menu item, banner, dialog and settings entry through the process resume.
 */
public class BillingTest extends AppTest {
    /**
     * The pro item lives in the toolbar's menu, so its visibility is read there.
     */
    private static MenuItem pro(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar_layout)).getMenu().findItem(R.id.menu_pro);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean purchased() {
        return BillingManager.getInstance(null).isPurchased();
    }

    /** Stops the activity long enough for the process to pause and stop. */
    private static void leave(ActivityController<?> c) {
        // Pause and stop end the only started activity; the one-second idle lets the process
        // lifecycle's delayed pause and stop events run.
        c.pause().stop();
        idleFor(1);
    }

    /** Checks the open pro dialog's prices, then buys through Upgrade. */
    private static void upgrade() {
        Dialog d = ShadowDialog.getLatestDialog();
        // $1.99 is the premium product's price and the struck-through ($3.99) is the pro product's
        // price, both from register().
        assertEquals("$1.99", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        TextView high = d.findViewById(R.id.tv_price_high);
        assertEquals("($3.99)", high.getText().toString());
        assertTrue((high.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        d.findViewById(R.id.btn_upgrade).performClick();
        idle();
        assertFalse(d.isShowing());
        // Upgrade starts a flow for the premium product only; purchased() stays false because no
        // purchase has completed yet.
        assertEquals("wom_wifi_premium", BillingClient.getLastFlowProductId());
        assertFalse(purchased());
    }

    private void register() {
        BillingClient.registerProduct("wom_wifi_premium", "$1.99");
        BillingClient.registerProduct("wom_wifi_pro", "$3.99");
    }

    @Test
    public void mainProMenuOpensDialogAndPurchaseEndsUnpaid() throws Exception {
        // Products are registered before the screen is built, so the pro item is visible from the
        // first layout.
        register();
        connectWifi();
        MaiActivity main = Robolectric.buildActivity(MaiActivity.class).setup().get();
        idle();
        assertTrue(pro(main).isVisible());
        assertTrue(shown(main, R.id.pro_banner));
        assertTrue(main.onMenuItemClick(pro(main)));
        upgrade();
    }

    @Test
    public void proMenuAndBannerFollowReadyPremiumAndWifi() throws Exception {
        connectWifi();
        ActivityController<MaiActivity> c = Robolectric.buildActivity(MaiActivity.class).setup();
        idle();
        // With no products registered the pro item is hidden, yet the banner still shows.
        assertFalse(pro(c.get()).isVisible());
        assertTrue(shown(c.get(), R.id.pro_banner));
        leave(c);

        register();
        c = Robolectric.buildActivity(MaiActivity.class).setup();
        idle();
        assertTrue(pro(c.get()).isVisible());
        // The premium flag reaches the screen only after leave and restart, and then both the item
        // and the banner disappear.
        FirebaseRemoteConfig.getInstance().setValue("wom_wifi_premium", "true");
        leave(c);
        c.restart().resume();
        idle();
        assertFalse(pro(c.get()).isVisible());
        assertFalse(shown(c.get(), R.id.pro_banner));
        leave(c);

        FirebaseRemoteConfig.getInstance().setValue("wom_wifi_premium", null);
        // A null active network stands for no Wi-Fi; then neither the item nor the banner shows,
        // even with the premium flag cleared.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MaiActivity main = Robolectric.buildActivity(MaiActivity.class).setup().get();
        idle();
        assertFalse(pro(main).isVisible());
        assertFalse(shown(main, R.id.pro_banner));
    }

    @Test
    public void settingsPurchaseShowsAfterProcessResume() throws Exception {
        register();
        connectWifi();
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class).setup();
        idle();
        // pro_view stays hidden until the premium purchase is recognised.
        assertFalse(shown(c.get(), R.id.pro_view));
        c.get().onProClick(null);
        upgrade();

        // A completed purchase of another product is still not counted after the resume.
        BillingClient.completePurchase("other_product");
        leave(c);
        c.restart().resume();
        idle();
        assertFalse(purchased());

        BillingClient.completePurchase("wom_wifi_premium");
        // Completing the premium purchase changes nothing until the process resumes, as the next
        // lines show.
        assertFalse(purchased());
        leave(c);
        c.restart().resume();
        idle();
        assertTrue(purchased());
        // A newly built SetActivity shows pro_view once the purchase is known.
        assertTrue(shown(Robolectric.buildActivity(SetActivity.class).setup().get(), R.id.pro_view));
    }
}
