/*
 * Shared base for the Robolectric tests. Before each test, androidx.startup runs through its
 * content provider. During the test, helpers fake a connected Wi-Fi, drive the main looper and
 * read what is on screen. After it, reflection clears static singletons and library state, so each
 * test's getInstance calls build fresh objects for the current application and start from empty
 * ad, billing and preference state.
 */
package com.torrilix.whousewifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torrilix.whousewifi.detector.NetworkScanner;
import com.torrilix.whousewifi.detector.PrefsHelper;
import com.torrilix.whousewifi.detector.bill.BillingManager;
import com.torrilix.whousewifi.detector.scan.ScanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.ads.BackupInterstitialManager;
import app.ads.ExitInterstitialManager;
import app.ads.FullScreenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.MainInterstitialManager;
import app.ads.OpenInterstitialManager;
import app.ads.RewardedAdManager;
import app.ads.SecondaryInterstitialManager;
import app.ads.SplashInterstitialManager;

/**
 * Base of the app's tests: the host's part of the start (androidx.startup's provider), a Wi-Fi on
 * loopback addresses, and the reset of the process-wide state one test leaves to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Robolectric's application for the current test, cast to the app's own class; it serves as
     * the Context for system services.
     */
    protected final WDApp app = (WDApp) RuntimeEnvironment.getApplication();

    @Before
    public void startProvider() {
        // Creating InitializationProvider runs androidx.startup's initializers as an app start
        // would; the string is this package's startup authority.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.wifidetector.whousemywifi.wifiscan.androidx-startup");
    }

    /** Connects the Wi-Fi "HomeNet": phone 127.0.0.5, gateway 127.0.0.1, DNS 127.0.0.2 / .3. */
    protected void connectWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected TYPE_WIFI network info makes the app see Wi-Fi as up; BillingTest sets it
        // back to null to mean no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("aa:bb:cc:00:11:22");
        shadowOf(info).setFrequency(2437);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip(5);
        dhcp.gateway = ip(1);
        dhcp.dns1 = ip(2);
        dhcp.dns2 = ip(3);
        dhcp.netmask = 0x00ffffff;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** 127.0.0.last packed as WifiManager packs addresses (little-endian). */
    protected static int ip(int last) {
        // Example: ip(5) = 0x7F | 0x05000000 = 0x0500007F; its lowest byte, 127, is read first,
        // giving 127.0.0.5. The middle bytes stay zero, and last must fit in 0..255.
        return 127 | last << 24;
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long seconds) {
        // Moves the main looper's clock forward and runs the tasks that fall due, so postDelayed
        // work fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds, for background work such as a scan. */
    protected static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        // Uses a wall-clock deadline because the condition depends on real background threads,
        // which the looper clock does not drive.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Sleeping gives the background threads time; idle() then runs what they posted to the
            // main thread. On timeout the method simply returns, so the caller must assert the
            // outcome.
            Thread.sleep(50);
            idle();
        }
        // A final idle runs the work posted in the last round, even when the condition already
        // held at the first check.
        idle();
    }

    /** Every shown text under the view, one per line. */
    protected static String texts(View view) {
        // A hidden view drops its whole subtree, so only what a user would see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView also covers buttons and edit fields; their children are not walked, and an
        // empty text adds no line.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    /**
     * Starting at the decor view includes both the toolbar texts and the content texts.
     */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @After
    public void resetProcessState() throws Exception {
        // Nulling each static instance field makes the next getInstance build a new object against
        // the next test's application.
        for (Class<?> type : new Class<?>[]{AdManager.class, InterstitialAdManager.class, BillingManager.class,
                NetworkScanner.class, ScanManager.class}) {
            set(type, null, "instance", null);
        }
        // These managers are fetched after the reset above; only their loadedAd field is cleared,
        // so an ad loaded in one test is never shown in the next.
        for (FullScreenAdManager<?> manager : new FullScreenAdManager<?>[]{SplashInterstitialManager.getInstance(),
                MainInterstitialManager.getInstance(), BackupInterstitialManager.getInstance(),
                SecondaryInterstitialManager.getInstance(), ExitInterstitialManager.getInstance(),
                OpenInterstitialManager.getInstance(), RewardedAdManager.getInstance()}) {
            set(FullScreenAdManager.class, manager, "loadedAd", null);
        }
        set(PrefsHelper.class, PrefsHelper.getInstance(), "prefs", null);
        ((Collection<?>) get(MobileAds.class, null, "failingUnits")).clear();
        // Clears the unit IDs recorded so far, because the ad tests compare them against exact
        // lists.
        MobileAds.getRequestedUnitIds().clear();
        // Removes any premium flag a test set in remote config.
        FirebaseRemoteConfig.getInstance().setValue("wom_wifi_premium", null);
        BillingClient.reset();
        // Restores the ARP table path in case a test pointed it elsewhere.
        ScanManager.arpPath = "/proc/net/arp";
        // androidx.startup and ProcessLifecycleOwner start again with the next test's application.
        set(AppInitializer.class, null, "sInstance", null);
        // ProcessLifecycleOwner is a process-wide singleton; a new registry and zeroed counters
        // make it report start and resume again for the next application.
        Object owner = ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, owner, "registry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
        set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "stopSent", true);
    }

    /**
     * Reads a field declared on type itself, not an inherited one; target is null for a static
     * field.
     */
    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
