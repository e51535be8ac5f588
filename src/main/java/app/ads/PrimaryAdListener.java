/*
 * Relays the primary unit's click and load events to the slot's listener via AdController, and
 * turns a primary failure into a fallback attempt.
 */
package app.ads;

class PrimaryAdListener extends AdController.EmptyAdListener {
    final AdController controller;
    final AdSlot adSlot;

    PrimaryAdListener(AdController adController, AdSlot adSlot) {
        adController.super();
        this.controller = adController;
        this.adSlot = adSlot;
    }

    @Override
    public void onAdClicked() {
        // The super calls reach EmptyAdListener's empty methods and have no effect.
        super.onAdClicked();
        this.controller.dispatchAdClicked(adSlot);
    }

    // On failure the fallback unit is tried
    @Override
    public void onAdFailed() {
        this.controller.loadSecondaryAd(adSlot);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.controller.dispatchAdLoaded(adSlot);
    }
}
