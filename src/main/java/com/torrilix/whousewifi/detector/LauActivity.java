/*
 * Runs the launch screen: it installs the system splash, plays a two-step intro animation, starts
 * loading several ad types, and moves on to GuiActivity once an ad is ready or a chain of timers
 * runs out. initViews starts the navigation timer and the rewarded ad load at once. After 1000 ms
 * it starts the fade animation and loadSplashAds. scheduleNavigation checks ad readiness at 5000,
 * 8000 and 13000 ms, and each check first does nothing if the activity is already finishing. Every
 * exit path goes through openGuiActivity, which finishes this activity.
 */
package com.torrilix.whousewifi.detector;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;

import com.torrilix.whousemywifi.binding.LaunchBinding;
import com.torrilix.whousewifi.WDApp;
import com.torrilix.whousewifi.detector.data.DeviceUtils;
import com.wifidetector.whousemywifi.wifiscan.R;

import app.ads.AdManager;
import app.ads.OpenInterstitialManager;
import app.ads.ExitInterstitialManager;
import app.ads.RewardedAdManager;
import app.ads.SecondaryInterstitialManager;

public class LauActivity extends BaseBindingActivity<LaunchBinding> {

    private void loadSplashAds() {
        // Ads load in sequence: the open interstitial starts loading only after the exit
        // interstitial reports completion, and nothing loads when ads are disabled.
        if (DeviceUtils.isAdEnabled()) {
            ExitInterstitialManager.getInstance().loadAd(WDApp.getInstance(), new ExitInterstitialManager.Callback() {
                @Override
                public void onComplete() {
                    OpenInterstitialManager.getInstance().loadAd(WDApp.getInstance(), null);
                }
            });
        }
    }

    // Leaves the splash screen once an ad is ready, or after a growing timeout
    private void scheduleNavigation() {
        // A Handler created without arguments binds to the looper of the thread creating it, so
        // the nested runnables run on that thread one after another. The checks fall at 5000 ms,
        // then 5000 + 3000 = 8000 ms, then 8000 + 5000 = 13000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If this activity is already finishing by a check, the next screen is not
                    // started.
                    if (isFinishing()) {
                        return;
                    }

                    // Premium users move on at the first check; the second check looks only at the
                    // backup ad.
                    if (AdManager.getInstance().isBackupAdReady() || AdManager.getInstance().isPremiumUser()) {
                        WDApp.getInstance().resetBackgroundTime();
                        openGuiActivity();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (AdManager.getInstance().isBackupAdReady()) {
                                    WDApp.getInstance().resetBackgroundTime();
                                    openGuiActivity();
                                } else {
                                    // This last step navigates regardless of ad state, unless the
                                    // splash was left.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            WDApp.getInstance().resetBackgroundTime();
                                            openGuiActivity();
                                        }
                                    }, 5000);
                                }
                            }
                        }, 3000);
                    }
                } catch (Exception e) {
                    // A failure in the ad checks still moves on to the next screen rather than
                    // leaving the splash up.
                    e.printStackTrace();
                    openGuiActivity();
                    AdManager.getInstance().setFirstRequest(true);
                }
            }
        }, 5000);
    }

    /**
     * Makes the view visible, then animates its alpha from 0 to 1 over 1500 ms. The optional
     * listener receives the end event, which callers use to chain the next animation.
     */
    private void fadeIn(View view, AnimationEndListener animationEndListener) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn);
        if (animationEndListener != null)
            animatorSet.addListener(animationEndListener);
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    /**
     * Supplies empty start, repeat and cancel callbacks, so each use only has to write
     * onAnimationEnd.
     */
    private abstract class AnimationEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }
    }

    /**
     * Finishing after starting GuiActivity takes the splash off the back stack, so Back from the
     * next screen does not return here.
     */
    private void openGuiActivity() {
        binding.loadingView.setVisibility(View.INVISIBLE);
        startActivity(new Intent(LauActivity.this, GuiActivity.class));
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lau;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    /**
     * Works like fadeIn, but also slides the view up from 30 px below its place to its layout
     * position; both animations run together over 1500 ms.
     */
    private void slideFadeIn(View view, AnimationEndListener animationEndListener) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator slideToUp = ObjectAnimator.ofFloat(view, "translationY", 30, 0);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideToUp, fadeIn);
        if (animationEndListener != null)
            animatorSet.addListener(animationEndListener);
        animatorSet.setDuration(1500);
        animatorSet.start();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The navigation timer starts before the intro animation, so the 5000 ms count runs from
        // here and not from the fade.
        scheduleNavigation();
        if (DeviceUtils.isAdEnabled()) {
            RewardedAdManager.getInstance().loadAd(this, new RewardedAdManager.Callback() {
                @Override
                public void onComplete() {
                    SecondaryInterstitialManager.getInstance().loadAd(LauActivity.this, null);
                }
            });
        }

        // The order is a 1000 ms delay, then fadeView fading in over 1500 ms, then slideView
        // sliding in over 1500 ms, then the loading indicator, which appears about 4000 ms after
        // start. The splash ad chain starts together with the first fade.
        binding.fadeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeIn(binding.fadeView, new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        slideFadeIn(binding.slideView, new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                binding.loadingView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                loadSplashAds();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen comes before super.onCreate, as the androidx SplashScreen API
        // requires.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
    }
}
