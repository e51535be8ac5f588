/*
 * Drives SeUActivity's router page under Robolectric. The WebView must load the gateway over plain
 * http, and the page's HTTP-auth, alert, confirm and prompt requests must be answered through
 * AlertDialogs. The file chooser must hand back a picked file or null and then drop its stored
 * callback. The toolbar's link to GudActivity must pass on whether to show an interstitial.
 * Replies go into one list in arrival order, so the single string check also checks that order.
 * The dialog helpers act on ShadowDialog's latest dialog.
 */
package com.torrilix.whousewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torrilix.whousewifi.detector.GudActivity;
import com.torrilix.whousewifi.detector.SeUActivity;
import com.wifidetector.whousemywifi.wifiscan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The router page and the page's own dialogs. */
public class RouterPageTest extends AppTest {
    /** Robolectric has no WebView provider, which parses a chooser result on a device. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        /**
         * Only RESULT_OK with a non-null Intent yields that Intent's data as a one-element array.
         * Any other result yields null, which the cancelled chooser below relies on.
         */
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void routerPageLoadsGatewayAndAnswersPageDialogs() throws Exception {
        connectWifi();
        SeUActivity seu = Robolectric.buildActivity(SeUActivity.class).setup().get();
        WebView web = seu.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1", shadowOf(web).getLastLoadedUrl());

        List<String> answers = new ArrayList<>();
        // The handler records whatever credentials the activity passes to proceed after its login
        // dialog is confirmed.
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username + ":" + password);
            }
        }, "127.0.0.1", "admin");
        type(R.id.username_input, "admin");
        type(R.id.password_input, "secret");
        press(AlertDialog.BUTTON_POSITIVE);

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Records each page dialog's reply: a prompt's text, or the boolean result for alerts and
        // confirms.
        JsResult.ResultReceiver receiver = result -> answers.add(result instanceof JsPromptResult
                ? ((JsPromptResult) result).getStringResult() : "" + result.getResult());
        // Only the confirm is pressed below, yet two "true" answers are expected before the
        // prompt's answer. So the alert is expected to be confirmed without a press of its own.
        chrome.onJsAlert(web, "http://127.0.0.1", "Saved", new JsResult(receiver));
        chrome.onJsConfirm(web, "http://127.0.0.1", "Reboot?", new JsResult(receiver));
        press(AlertDialog.BUTTON_POSITIVE);
        JsResult reset = new JsResult(receiver);
        // The cancelled confirm adds nothing to the list, since the list expects only four
        // answers. Its cancel is checked through the shadow's wasCancelled instead.
        chrome.onJsConfirm(web, "http://127.0.0.1", "Reset?", reset);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(reset).wasCancelled());
        // The default text "router" must be replaced by what the user types, so "home" is
        // expected.
        chrome.onJsPrompt(web, "http://127.0.0.1", "Name?", "router", new JsPromptResult(receiver));
        type(R.id.prompt_input, "home");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[admin:secret, true, true, home]", answers.toString());

        List<Uri[]> picked = new ArrayList<>();
        ValueCallback<Uri[]> files = picked::add;
        chrome.onShowFileChooser(web, files, null);
        // The activity holds the callback in filePathCallback until a chooser result arrives.
        assertSame(files, seu.filePathCallback);
        IntentForResult chooser = shadowOf(seu).getNextStartedActivityForResult();
        assertEquals(1000, chooser.requestCode);
        // The started intent is a chooser wrapping a GET_CONTENT for any type, started with
        // request code 1000.
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " */*", content.getAction() + " " + content.getType());
        Uri file = Uri.parse("content://media/external/file/7");
        shadowOf(seu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        chrome.onShowFileChooser(web, files, null);
        // The second pick is cancelled with no data, so the callback gets null. After delivery the
        // stored callback must be cleared.
        shadowOf(seu).receiveResult(shadowOf(seu).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(file, picked.get(0)[0]);
        assertNull(picked.get(1));
        assertNull(seu.filePathCallback);
        // The gateway page is plain http, which loads only when cleartext traffic is permitted.
        assertTrue(NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted());

        // The first main ad request answers "not shown", so GudActivity is asked to show its own.
        assertEquals(true, gudShowsInterAd(seu));
        Intent noAd = new Intent(app, SeUActivity.class).putExtra("showInter", false);
        assertEquals(false, gudShowsInterAd(Robolectric.buildActivity(SeUActivity.class, noAd).setup().get()));
    }

    /**
     * Opens GudActivity through the toolbar's menu_gud item, checks the started component, and
     * returns its showInterAd extra, which is false when absent.
     */
    private static boolean gudShowsInterAd(SeUActivity seu) {
        ((Toolbar) seu.findViewById(R.id.toolbar_layout)).getMenu().performIdentifierAction(R.id.menu_gud, 0);
        Intent gud = shadowOf(seu).getNextStartedActivity();
        assertEquals(GudActivity.class.getName(), gud.getComponent().getClassName());
        return gud.getBooleanExtra("showInterAd", false);
    }

    private static void type(int id, String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    /**
     * Assumes the latest dialog is an androidx AlertDialog, then idles so the click's effects land
     * before the next step.
     */
    private static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }
}
