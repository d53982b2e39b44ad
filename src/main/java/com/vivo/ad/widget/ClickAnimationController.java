/*
 * Runs the shake-confirmation click for an ad as a ShakeDetector callback. A trigger of type 7
 * plays the lottie view forward from 0 to 1 and reports the click when that run ends, while any
 * other type reports at once. Reporting vibrates when permitted, passes an AdClickInfo to the
 * click listener and switches the detector off 500 ms later. onCancel stops a forward run, rewinds
 * the progress to 0 over 200 ms, then clears the cancelled flag and restarts the shake animation.
 */
package com.vivo.ad.widget;

import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.animation.PausableUpdateListener;
import com.vivo.ad.animation.SilentAnimatorListener;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;

public class ClickAnimationController implements ShakeDetector.Callback {
    private boolean disabled;
    /**
     * Set by onCancel and cleared only when its rewind ends; while it is set, type-7 triggers are
     * ignored and the forward run's listeners do nothing.
     */
    private volatile boolean cancelled = false;
    /**
     * Holds the latest forward run so onCancel can read its progress and stop it.
     */
    private ValueAnimator animator;

    private Context context;
    private ShakeDetector callback;

    private AdMaterialInfo adData;
    private LottieShakeView lottieView;
    private AdClickListener clickReporter;

    private SilentAnimatorListener endListener;
    private PausableUpdateListener updateListener;

    private ViewBase clickArea;

    private Vibrator vibrator;

    public ClickAnimationController(Context context, AdMaterialInfo adData, ShakeDetector callback, LottieShakeView lottieView, AdClickListener clickReporter, ViewBase nativeView, boolean disabled) {
        this.context = context;
        this.adData = adData;
        this.callback = callback;
        this.lottieView = lottieView;
        this.clickReporter = clickReporter;
        // nativeView may be null, and then no click area is reported.
        this.clickArea = nativeView;
        this.disabled = disabled;
    }

    /**
     * 上报数据
     * @param x 触发的x轴坐标
     * @param y 触发的y轴坐标
     */
    private void reportClick(double x, double y) {
        // 检测是否有震动权限
        boolean hasVibratePermission = true;
        // Below API 23 there is no runtime check, so the flag stays true.
        if (Build.VERSION.SDK_INT >= 23) {
            hasVibratePermission = this.context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 95)) == PackageManager.PERMISSION_GRANTED;
        }
        if (hasVibratePermission) {
            // Any exception from the service lookup or the vibration is swallowed, so the click is
            // still reported.
            try {
                // The vibrator is looked up on first use and cached.
                if(vibrator == null){
                    vibrator = (Vibrator) this.context.getSystemService(XorDecoder.decode(new byte[]{}, 195));
                }
                if (vibrator != null) {
                    vibrator.vibrate(200L);
                }
            } catch (Exception e) {
                // 不予处理
            }
        }
        // Without a reporter, the vibration and the later disabling still happen.
        if (clickReporter != null) {
            AdClickInfo clickInfo = new AdClickInfo()
                    .setClickX(x).setClickY(y)
                    .setClickType(ClickConfig.TYPE_SHAKE_CONFIRMATION)
                    .setAdItem(this.adData)
                    .setShakeEnabled(this.callback.isEnabled())
                    .setLabel(this.callback.getLabel())
                    .setActionType(3)
                    .setView(this.lottieView);
            // The click area and the virtual-view flag are set only when a native view was given.
            if (this.clickArea != null) {
                clickInfo.setClickArea(this.clickArea.getClickArea());
                clickInfo.setVirtualView(1);
            }
            clickReporter.onAdClick(this.lottieView, clickInfo);
        }

        if (lottieView != null) {
            // The detector is disabled 500 ms after the report, on the lottie view's thread. With
            // no lottie view it stays enabled.
            lottieView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ClickAnimationController.this.callback != null) {
                        ClickAnimationController.this.callback.setEnabled(false);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onTrigger(int type, final double x, final double y) {
        if (disabled) {
            return;
        }

        // Only type 7 is animated; every other type skips the cancelled check and reports
        // immediately.
        if (type == 7) {
            if (cancelled) {
                return;
            }
            if (lottieView != null) {
                long duration = lottieView.getDuration();
                // A view with no positive duration gets no animation and no report.
                if (duration <= 0) {
                    return;
                }
                lottieView.stopAnimator();
                // Cooldown and run length are the same, for example a 2000 ms duration gives 500 +
                // 400 = 900 ms. Integer division means a 3 ms duration gives 500 ms.
                callback.setGestureCooldown(500 + duration / 5);

                animator = ValueAnimator.ofFloat(0, 1f);
                animator.setDuration(500 + duration / 5);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setInterpolator(new AccelerateInterpolator());

                // x and y are captured here, so the report uses the trigger's coordinates once the
                // run finishes uncancelled.
                endListener = new SilentAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!cancelled) {
                            reportClick(x, y);
                        }
                    }
                };
                animator.addListener(endListener);

                updateListener = new PausableUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (!cancelled) {
                                    // The animated value runs from 0 to 1 and is used directly as
                                    // the lottie progress.
                                    lottieView.setProgress((Float) animation.getAnimatedValue());
                                }
                            }
                        }
                );
                animator.addUpdateListener(updateListener);
                animator.start();
            }
        } else {
            reportClick(x, y);
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void onCancel() {
        // A second cancel during a rewind is ignored.
        if (cancelled) {
            return;
        }
        cancelled = true;
        // When no forward run has been started, only the flag is set.
        if (animator != null) {
            // Both listeners are silenced and then removed before cancel(), because cancel()
            // delivers onAnimationEnd, and that would otherwise report the click.
            if (endListener != null ) {
                endListener.setEnabled(false);
            }
            if (updateListener != null) {
                updateListener.setPaused(true);
            }
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            // The progress is read before cancel() so the rewind starts where the run stopped, for
            // example 0.6 down to 0 over 200 ms.
            Object value = animator.getAnimatedValue();

            animator.cancel();
            // If the value is not a Float, no rewind runs and the flag stays set.
            if (value instanceof Float) {
                ValueAnimator backAnimator = ValueAnimator.ofFloat((Float) value, 0);
                backAnimator.setDuration(200);
                backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lottieView.setProgress((Float) animation.getAnimatedValue());
                    }
                });
                backAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The flag is cleared before the shake animation restarts, so new type-7
                        // triggers are accepted again.
                        cancelled = false;
                        lottieView.startShakeAnimator();
                    }
                });
                backAnimator.start();
            }
        }
    }
}
