package com.torrilix.whousewifi.detector;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.torrilix.whousemywifi.binding.SeuBinding;
import com.torrilix.whousemywifi.binding.AuthDialogBinding;
import com.torrilix.whousemywifi.binding.DialogPromptBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

import app.ads.AdManager;
import app.ads.BackupInterstitialManager;
import app.ads.OnAdResultListener;

/**
 * Shows the admin page of the current Wi-Fi gateway in a WebView. The page's HTTP auth, confirm
 * and prompt requests are answered with native dialogs.
 */
public class SeUActivity extends BaseBindingActivity<SeuBinding> {
    /**
     * Holds the WebView's file-chooser callback from onShowFileChooser until the chooser started
     * with request code 1000 returns.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Starts true and is replaced by whether the main ad was shown when it finishes.
     * onMenuItemClick reads it to pick the "showInterAd" extra for GudActivity.
     */
    private boolean adShown = true;
    private String gatewayUrl;
    private boolean showInterAd;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seu;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.router_setting);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new SeuWebViewClient());
        binding.webView.setWebChromeClient(new SeuChromeClient());
        binding.webView.getSettings().setSaveFormData(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);

        gatewayUrl = "http://" + DeviceUtils.intToIp(DeviceUtils.getDhcpInfo(this).gateway);
        binding.webView.loadUrl(gatewayUrl);

        // showInterAd is already set here because the base class calls readArguments before
        // initViews.
        if (showInterAd) {
            AdManager.getInstance().showMainAd(this, new OnAdResultListener() {
                @Override
                public void onAdFinished(boolean result) {
                    adShown = result;
                }
            });
        }
    }

    @Override
    protected void onViewsReady() {

    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void readArguments() {
        // A missing "showInter" extra means the ad is shown. This key differs from the
        // "showInterAd" key this class sends to GudActivity.
        showInterAd = getIntent().getBooleanExtra("showInter", true);
    }

    private class SeuWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar is hidden when any page finishes. The error callbacks hide it too,
            // so a failed load does not leave it spinning.
            binding.progressBar.setVisibility(View.GONE);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Only a main-frame failure hides the bar. A failing image or script leaves it visible
            // until onPageFinished.
            if (request.isForMainFrame()) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, final HttpAuthHandler handler, String host, String realm) {
            // The tip text names gatewayUrl, not the host and realm passed in.
            final AuthDialogBinding authBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(SeUActivity.this), R.layout.dialog_auh, null, false);
            authBinding.tipText.setText(String.format(getString(R.string.http_auth_tip), gatewayUrl));
            authBinding.passwordInput.requestFocus();

            // A dialog cannot attach to a finishing activity, so nothing is shown and the handler
            // gets no answer here.
            if (isFinishing()) {
                return;
            }
            new AlertDialog.Builder(SeUActivity.this)
                    .setTitle(R.string.auth_title)
                    .setView(authBinding.getRoot())
                    .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String username = authBinding.usernameInput.getText().toString();
                            String password = authBinding.passwordInput.getText().toString();
                            // The typed credentials go straight to the WebView; the cancel button
                            // calls handler.cancel() instead.
                            handler.proceed(username, password);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }
    }

    private class SeuChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Alerts are confirmed at once without showing the message, so a script blocked on
            // alert() carries on.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Returning false hands the confirm back to the WebView's default handling.
            if (isFinishing()) {
                return false;
            }
            binding.progressBar.setVisibility(View.GONE);
            new AlertDialog.Builder(SeUActivity.this)
                    .setTitle(R.string.confirm)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setCancelable(false)
                    .create().show();
            // Returning true promises the WebView that one of the dialog buttons will complete the
            // result.
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            final DialogPromptBinding promptBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(SeUActivity.this), R.layout.dialog_prm, null, false);
            // The field is prefilled with the page's default, so OK without edits returns that
            // value.
            promptBinding.promptInput.setText(defaultValue);

            if (isFinishing()) {
                return false;
            }
            binding.progressBar.setVisibility(View.GONE);
            new AlertDialog.Builder(SeUActivity.this)
                    .setTitle(message)
                    .setView(promptBinding.getRoot())
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String input = promptBinding.promptInput.getText().toString();
                            result.confirm(input);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setCancelable(false)
                    .create().show();

            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored on the activity so the picked files can be handed back when the chooser
            // result arrives.
            SeUActivity.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Only the first accept type is used. With no params or no types, any MIME type is
            // offered.
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                intent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                intent.setType("*/*");
            }
            startActivityForResult(Intent.createChooser(intent, getString(R.string.file_chooser)), 1000);
            // Returning true claims the request, so the WebView waits on filePathCallback.
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's pick (null when cancelled) goes back to the page's file input.
        if (requestCode == 1000 && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The WebView is released before the activity finishes.
        binding.webView.destroy();
        super.onBackPressed();
        AdManager.getInstance().setFirstRequest(true);

        // Ad failures are caught and logged so back navigation still completes.
        try {
            // The last-shown time is updated as soon as the interval has elapsed, even when the
            // later checks show no ad. The backup ad needs Wi-Fi and no AdManager interstitial
            // ready.
            if (WDApp.getInstance().isIntervalElapsed()) {
                WDApp.getInstance().setLastAdShownTime(System.currentTimeMillis());
                if (DeviceUtils.isAdEnabled()) {
                    if (!AdManager.getInstance().isAnyInterstitialReady()) {
                        BackupInterstitialManager.getInstance().show(this, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bar_gud, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other items go to the base handler, which returns false.
        if (item.getItemId() != R.id.menu_gud) {
            return super.onMenuItemClick(item);
        }
        // When the main ad was not shown, GudActivity is asked to show its interstitial. While the
        // flag is still true, it is asked not to.
        if (!adShown) {
            Intent intent = new Intent(this, GudActivity.class);
            intent.putExtra("showInterAd", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GudActivity.class);
            intent.putExtra("showInterAd", false);
            startActivity(intent);
        }
        return true;
    }
}
