/*
 * Relays the fallback unit's events to the slot's listener through AdController. A fallback
 * failure is final and is dispatched directly.
 */
package app.ads;

class FallbackAdListener extends AdController.EmptyAdListener {
    final AdController controller;
    final AdSlot adSlot;

    FallbackAdListener(AdController adController, AdSlot adSlot) {
        // The qualified super call supplies the enclosing AdController that the inner
        // EmptyAdListener requires.
        adController.super();
        this.controller = adController;
        this.adSlot = adSlot;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.controller.dispatchAdClicked(adSlot);
    }

    @Override
    public void onAdFailed() {
        this.controller.dispatchAdFailed(adSlot);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.controller.dispatchAdLoaded(adSlot);
    }
}
