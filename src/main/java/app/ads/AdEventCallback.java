package app.ads;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * The look of a native ad: the layout it is shown in.
 */
public enum AdEventCallback {
    AD_MODEL_LIGHT_MIDDLE(R.layout.ad_native_middle);

    private final int layoutResId;

    AdEventCallback(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
