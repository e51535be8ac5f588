/*
 * Stores the Mobile Ads initialization status on the controller when the SDK reports it, by
 * writing straight to the controller's field.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Hands the Mobile Ads SDK's initialization status to the controller.
 */
class InitStatusListener implements OnInitializationCompleteListener {
    private final AdController controller;

    InitStatusListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Each report replaces the stored status, and no other code is told of the change.
        controller.initializationStatus = initializationStatus;
    }
}
