/*
 * Holds one ad request's state: the context, target container, placement key, event callback and
 * slot listener. AdController reads the key to find a placement and reads the listener to report
 * clicks, loads and failures. The slot then travels on the AdLoader to the network loader, and
 * each loadNativeAd call builds a new slot.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdSlot {
    private AdEventCallback callback;
    private FrameLayout container;
    private boolean autoReload = true;
    private String placementKey;
    private Context context;
    private boolean adVisible = true;
    private boolean closeOnClick = false;
    private AdListener listener;

    public AdSlot(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * May be null, in which case AdController drops the slot's events.
     */
    public AdListener getListener() {
        return listener;
    }

    public AdEventCallback getCallback() {
        return callback;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setCallback(AdEventCallback callback) {
        this.callback = callback;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }
}
