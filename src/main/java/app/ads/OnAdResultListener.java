/*
 * Reports the end of an ad flow and whether a full-screen ad appeared.
 */
package app.ads;

public interface OnAdResultListener {
    void onAdFinished(boolean interstitialShown);
}
