/*
 * Walks the app from the launcher to the main screen on the Wi-Fi from connectWifi. Each step
 * builds the next activity from the intent the previous one started, idles the main looper so
 * posted work runs, and prints that screen's visible texts through AppTest.texts.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.torrilix.whousewifi.detector.GuiActivity;
import com.torrilix.whousewifi.detector.LauActivity;
import com.torrilix.whousewifi.detector.MaiActivity;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start and the README's start command: the launcher's splash timeline runs out to the guide,
 * whose start button opens the main screen. Each screen reached is printed with its texts.
 */
public class AppStartTest extends AppTest {
    @Test
    public void splashLeadsThroughGuideToMainScreen() throws Exception {
        connectWifi();
        LauActivity launch = Robolectric.buildActivity(LauActivity.class).setup().get();
        print(launch);
        // Moving the main looper's clock forward 13 seconds lets the splash's delayed work run;
        // isFinishing then proves the launcher closed itself.
        idleFor(13);
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(GuiActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent passes on any extras the launcher put in it.
        GuiActivity guide = Robolectric.buildActivity(GuiActivity.class, next).setup().get();
        idle();
        print(guide);
        ((ViewGroup) guide.findViewById(R.id.lv_start)).getChildAt(0).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MaiActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MaiActivity main = Robolectric.buildActivity(MaiActivity.class, next).setup().get();
        idle();
        print(main);
    }

    /**
     * Prints a header line with the activity's simple class name, then one visible text per line.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + texts(activity));
    }
}
