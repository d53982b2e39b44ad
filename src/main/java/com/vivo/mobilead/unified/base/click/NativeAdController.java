/*
 * Binds one native ad's material to a Lottie-backed view and turns raw touches on it into either
 * slide clicks or normal clicks. showAd checks the material and its cached resource, then
 * bindAdView scales the material rectangles, installs a touch listener, sets up shake detection
 * for native ads, sizes the view and, for installable ads, overlays a cover view. The touch
 * listener keeps down and up positions between events and reads the controller's listener fields
 * when each event arrives. If binding fails, showFallback runs; restoreViews undoes it only after
 * a successful render.
 */
package com.vivo.mobilead.unified.base.click;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.model.LayoutSize;
import com.vivo.ad.model.ScaledRect;
import com.vivo.ad.widget.ClickAnimationController;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.widget.ShakeDetector;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.unified.base.view.AdCoverView;
import com.vivo.mobilead.unified.base.view.LottieNativeView;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;

public class NativeAdController {
    /**
     * Log tag used for the error and debug lines written by the touch handler.
     */
    private static final String TAG = XorDecoder.decode(new byte[] {}, 97);
    /**
     * Starts at -1 and is read only by the touch guard, which ignores gestures when it equals 2
     * for ad types 7 and 4 from source 5.
     */
    private int clickStatus = -1;
    /**
     * Animation view returned by bindAd; getView hands it out, and setPaused, pauseAnimation and
     * resumeAnimation3 act on it only when it is a LottieShakeView.
     */
    private View contentView;
    private Context context;
    private VafContext vafContext;
    private LottieNativeView adView;

    private AdClickListener clickCallback;
    private AdViewCallback viewCallback;
    private AdWidgetClickListener adListener;
    private AdCoverView layoutView;

    private AdData adData;
    private ViewBase containerView;
    private ShakeDetector shakeManager;
    private ViewManager viewManager;

    /**
     * Raw-pixel distance between down and up that must be exceeded before a gesture is treated as
     * a slide; bindAdView sets 0 for ad type 9 and 24 for all other types.
     */
    private double touchSlop;
    /**
     * While true, the touch handler returns false for every event; setPaused also forwards the
     * flag to the shake, track and animation helpers.
     */
    private boolean paused;
    /**
     * Values: 0 before binding, 1 after bindAdView completes, 2 when showAd rejects the material
     * or binding throws; restoreViews acts only at 1.
     */
    private int renderState = 0; // 标记SDK渲染Lottie事业是否有异常

    /**
     * Created only for native ads, so it stays null otherwise and setPaused skips it.
     */
    private ClickAnimationController shakeHelper;

    /**
     * Only stores references. setVafContext and setViewManager must be called before showAd,
     * because binding converts sizes and builds cover-view params with them, and clickCallback and
     * adListener are handed to the shake helper and cover view at bind time, so setting them later
     * does not reach those objects.
     */
    public NativeAdController(Context context, AdData adData, LottieNativeView adView, ViewBase containerView) {
        this.context = context;
        this.adData = adData;
        this.adView = adView;
        this.containerView = containerView;
    }

    /**
     * Any Exception thrown here, including a failed cast or a null rectangle, is caught at the end
     * and turns into renderState 2 plus showFallback.
     */
    private void bindAdView(final AdMaterialInfo adItem, AdData adData, final float scale, LottieNativeView view, ViewBase container) {
        try {
            view.bindAd(adData, container, adItem);
            contentView = view.getAnimView();
            // Example with down at (100,100) and up at (110,120): the distance is about 22.4, a
            // tap for most types but a slide candidate for type 9, where any movement above 0
            // counts.
            if (adItem.getAdType() == 9) {
                touchSlop = 0;
            } else {
                touchSlop = 24.0;
            }
            final ScaledRect imageRect = adItem.getImageMaterial();
            final ScaledRect iconRect = adItem.getIconMaterial();
            final ScaledRect videoRect = adItem.getVideoMaterial();
            final AnimationConfig interactConfig = adItem.getInteractInfo();

            // Every present rectangle and the interaction config are scaled by the same density
            // factor, so later rp-to-pixel maths works on scaled values.
            float modules = DensityUtils.getModules(context);
            if (imageRect != null) {
                imageRect.setScale(modules);
            }

            if (iconRect != null) {
                // The icon takes its width and height from the view's background source, when one
                // exists, before it is scaled.
                LayoutSize backgroundSource = view.getBackgroundSource();
                if (backgroundSource != null) {
                    iconRect.setWidth(backgroundSource.getWidth());
                    iconRect.setHeight(backgroundSource.getHeight());
                }
                iconRect.setScale(modules);
            }

            if (videoRect != null) {
                videoRect.setScale(modules);
            }
            if (interactConfig != null) {
                interactConfig.setScale(modules);
            }
            // Returning false from this listener leaves the event unhandled by it; returning true
            // consumes it.
            View nativeView = adView.getNativeView();
            if (nativeView != null) {
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    public float downX;
                    public float downY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            // A Throwable from the handler is logged and the event is still
                            // consumed.
                            return handleTouch(v, event);
                        } catch (Throwable e) {
                            VADLog.e(TAG, StringDecryptorKt.decryptFromBase64(new byte[] {}, 167) + e.getMessage());
                        }
                        return true;
                    }

                    public boolean handleTouch(View v, MotionEvent event) {
                        AdData data = NativeAdController.this.adData;
                        // Ad types 5, 6 and 17, and type 3 unless the source is 2, are never
                        // handled by this listener.
                        if (adItem.getAdType() == 5
                                || adItem.getAdType() == 6
                                || (adItem.getAdType() == 3 && data.getSource() != 2) || adItem.getAdType() == 17) {
                            return false;
                        }
                        if (paused || (data.getSource() == 5 && clickStatus == 2 && (adItem.getAdType() == 7 || adItem.getAdType() == 4))) {
                            return false;
                        }
                        // Types 1, 2 and 6 with an interaction config whose base extent is
                        // positive are left to other handling.
                        if (interactConfig != null && interactConfig.getBaseExtent() > 0
                                && (adItem.getAdType() == 1 || adItem.getAdType() == 2 || adItem.getAdType() == 6)) {
                            return false;
                        }
                        // On down the raw position is stored for the distance check on up, and the
                        // callback's track is restarted with this point.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getRawX();
                            downY = event.getRawY();
                            if (viewCallback != null) {
                                viewCallback.resetTrack();
                                viewCallback.addTrackPoint(new Pair<>(downX, downY));
                            }
                            final float x = event.getX();
                            final float y = event.getY();
                            // Because isInsideView returns false for non-interactive ads, a down
                            // on an installable ad or types 12, 13, 14 and 18 always returns false
                            // unless the ad is interactive and the touch falls in its circle.
                            if (!isInsideView(adItem, iconRect, imageRect, x, y, scale)) {
                                if (adItem.isInstallableType()
                                        || adItem.getAdType() == 12
                                        || adItem.getAdType() == 13
                                        || adItem.getAdType() == 14
                                        || adItem.getAdType() == 18) {
                                    return false;
                                }
                            }
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            final float upX = event.getRawX();
                            final float upY = event.getRawY();
                            if (viewCallback != null) {
                                viewCallback.addTrackPoint(new Pair<>(upX, upY));
                            }
                            // Straight-line distance in raw screen pixels between the stored down
                            // point and this up point.
                            double slideDistance = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
                            if (slideDistance > touchSlop) {
                                // Only feed ads get slide handling; a slide on any other ad is
                                // consumed with no callback.
                                if (adItem.isFeedAd()) {
                                    if (viewCallback != null) {
                                        double slideAngle = viewCallback.getSlideAngle(adItem);
                                        // A slide needs a valid angle from the callback and at
                                        // least two recorded track points.
                                        boolean isSlide = viewCallback.isValidAngle(slideAngle)
                                                && (slideDistance <= 0 || (slideDistance > 0 && viewCallback.getTrackSize() >= 2));
                                        // 滑动角度满足要求
                                        if (isSlide) {
                                            int actionType = -1;
                                            double installAreaRatio = 0;
                                            // Download types mark actionType 1 and must also pass
                                            // the install-area ratio check; if it fails, the
                                            // gesture is consumed without a slide callback.
                                            if (adItem.isDownloadType(adItem.getAdType()) && slideDistance > 0) {
                                                actionType = 1;

                                                adItem.isAppDownloadType();
                                                installAreaRatio = viewCallback.getInstallAreaRatio(adItem);
                                                //下载类角度判断
                                                if (!viewCallback.isValidInstallArea(installAreaRatio)) {
                                                    return true;
                                                }
                                            }
                                            if (clickCallback != null) {
                                                String clickArea = "";
                                                if (adView != null) {
                                                    clickArea = adView.getClickArea() + "";
                                                }

                                                // The slide report carries the angle, a direction
                                                // derived from down and up points, raw and local
                                                // coordinates, and the view's click area as text.
                                                AdClickInfo info = new AdClickInfo().setActionType(actionType).setSlideAngle(slideAngle).setClickType(ClickConfig.TYPE_SLIDE)
                                                        .setRawX((int) event.getRawX()).setRawY((int) event.getRawY())
                                                        .setX((int) event.getX()).setY((int) event.getY())
                                                        .setSlideDirection(ReportValueUtil.getSlideDirection(downX, downY, upX, upY))
                                                        .setInteractionType(1)
                                                        .setClickArea(clickArea).setView(v);
                                                clickCallback.onSlideClick(v, info);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // For types 1, 2 and 6 whose interaction config has a base extent
                                // of 0 or less, a tap clicks immediately with no area test; with
                                // no adListener the code continues to the area test below.
                                if (interactConfig != null && interactConfig.getBaseExtent() <= 0
                                        && (adItem.getAdType() == 1 || adItem.getAdType() == 2 || adItem.getAdType() == 6)) {
                                    if (adListener != null) {
                                        String clickArea = "";
                                        if (adView != null) {
                                            clickArea = adView.getClickArea() + "";
                                        }
                                        AdClickInfo info = new AdClickInfo().setRawX((int) event.getRawX()).setRawY((int) event.getRawY())
                                                .setX((int) event.getX()).setY((int) event.getY())
                                                .setClick(true).setInteractionType(1)
                                                .setClickArea(clickArea)
                                                .setAdType(adItem.getAdType()).setClickType(ClickConfig.TYPE_NORMAL).setView(v);
                                        adListener.onClick(v, info);
                                        return true;
                                    }
                                } else if (!adItem.isAreaClickEnabled() || imageRect == null || iconRect == null) {
                                    return true;
                                }
                                VADLog.d(TAG, XorDecoder.decode(new byte[] {}, 121) + event.getX() + StringDecryptorKt.decryptFromBase64(new byte[] {}, 193) + event.getY());
                                final float x = event.getX();
                                final float y = event.getY();
                                // Non-interactive ads click only when y is at least the icon
                                // height and at most both the image offsetY and icon offsetY plus
                                // icon height, with x tested the same way, all in converted pixels
                                // times scale. For example, with scale 1, icon width 10, icon
                                // offsetX 50 and image offsetX 200, x of 30 passes while 5 or 70
                                // fail.
                                boolean b = false;
                                // Interactive ads click when the icon rectangle is not complete,
                                // or when the touch falls in the circle from isInsideView.
                                if (adItem.isInteractiveAd()) {
                                    b = !iconRect.isComplete() || isInsideView(adItem, iconRect, imageRect, x, y, scale);
                                } else {
                                    // inside the icon area and within the image bounds
                                    b = !(y < AdSizeHelper.convertRpToPx(vafContext, iconRect.getHeight()) * scale
                                            || y > AdSizeHelper.convertRpToPx(vafContext, imageRect.getOffsetY()) * scale
                                            || y > AdSizeHelper.convertRpToPx(vafContext, iconRect.getOffsetY()) * scale + AdSizeHelper.convertRpToPx(vafContext, iconRect.getHeight()) * scale
                                            || x < AdSizeHelper.convertRpToPx(vafContext, iconRect.getWidth()) * scale
                                            || x > AdSizeHelper.convertRpToPx(vafContext, imageRect.getOffsetX()) * scale
                                            || x > AdSizeHelper.convertRpToPx(vafContext, iconRect.getOffsetX()) * scale + AdSizeHelper.convertRpToPx(vafContext, iconRect.getWidth()) * scale);
                                }
                                // The click report uses the normal click type and the ad type,
                                // unlike the slide report above.
                                if (adListener != null && b) {
                                    String clickArea = "";
                                    if (adView != null) {
                                        clickArea = adView.getClickArea() + "";
                                    }
                                    AdClickInfo info = new AdClickInfo().setRawX((int) event.getRawX()).setRawY((int) event.getRawY())
                                            .setX((int) event.getX()).setY((int) event.getY())
                                            .setClick(true).setInteractionType(1)
                                            .setClickArea(clickArea)
                                            .setAdType(adItem.getAdType()).setClickType(ClickConfig.TYPE_NORMAL).setView(v);
                                    adListener.onClick(v, info);
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // Move points are only appended to the track, which later feeds the
                            // slide angle and the point-count check.
                            final float moveX = event.getRawX();
                            final float moveY = event.getRawY();
                            if (viewCallback != null) {
                                viewCallback.addTrackPoint(new Pair<>(moveX, moveY));
                            }
                        }
                        // All other actions, and ups that reach here, are consumed.
                        return true;
                    }
                });
            }

            // Native ads get a shake detector configured with the ad type and interaction config,
            // and a ClickAnimationController that receives the paused value at this moment; later
            // changes reach it through setDisabled.
            if (adItem.isNativeAd()) {
                shakeManager = new ShakeDetector(context);
                shakeManager.setGestureType(adItem.getAdType());
                shakeManager.setConfig(interactConfig);
                // The cast requires the native view to be a LottieShakeView; otherwise the catch
                // below triggers the fallback.
                LottieShakeView lottieShakeView = (LottieShakeView) view.getNativeView();
                shakeHelper = new ClickAnimationController(context, adItem, shakeManager, lottieShakeView, clickCallback, view, paused);
                shakeManager.setCallback(shakeHelper);
                lottieShakeView.setShakeManager(shakeManager);
            }
            Layout.Params layoutParams = view.getComLayoutParams();
            // The image offsets become the layout width and height; a missing image rectangle or
            // an offset of -1 stores -1 instead.
            if (imageRect == null || imageRect.getOffsetX() == -1) {
                layoutParams.mLayoutWidth = -1;
            } else {
                layoutParams.mLayoutWidth = AdSizeHelper.convertRpToPx(vafContext, imageRect.getOffsetX());
            }
            if (imageRect == null || imageRect.getOffsetY() == -1) {
                layoutParams.mLayoutHeight = -1;
            } else {
                layoutParams.mLayoutHeight = AdSizeHelper.convertRpToPx(vafContext, imageRect.getOffsetY());
            }
            view.setComLayoutParams(layoutParams);
            // A full-size cover view with a semi-transparent drawable is added over the container
            // only for installable ads with a valid image size and a Layout container, and it
            // reports clicks to adListener.
            if (container != null && container instanceof Layout && adItem.isInstallableType() && adItem.hasValidImageSize() && imageRect != null) {
                Layout layout = (Layout) container;
                AdCoverView coverView = (AdCoverView) new AdCoverView.Builder().build(vafContext, container.getViewCache());
                Layout.Params params = layout.generateParams(viewManager.getViewFactory());
                params.mLayoutWidth = -1;
                params.mLayoutHeight = -1;
                coverView.setComLayoutParams(params);
                layout.addView(coverView);
                coverView.setTargetView(container);
                coverView.setClickArea(container.getClickArea());
                if (interactConfig != null) {
                    coverView.setScaledExtent(interactConfig.getScaledExtent());
                }
                coverView.setAdItem(adItem);
                coverView.setVideoRect(adItem.getVideoMaterial());
                coverView.setClick2(1);
                coverView.setCoverDrawable(new ColorDrawable(0x66333333));
                coverView.setClickListener(adListener);
                if (viewCallback != null) {
                    viewCallback.setCoverView(coverView);
                }
                layoutView = coverView;
            }
            // renderState becomes 1 only after the view has finished parsing values with the given
            // scale.
            view.onParseValueFinished(scale);
            renderState = 1;
        } catch (Exception e) {
            renderState = 2;
            showFallback();
        }
    }

    /**
     * Returns true only for interactive ads with a non-null first rectangle. Both callers pass the
     * icon rectangle in this position. Half the offsetX is the radius. Example with scale 1 and
     * converted values width 100, offsetX 80, height 50, offsetY 60: radius 40 and centre (140,
     * 80).
     */
    private boolean isInsideView(AdMaterialInfo adItem, ScaledRect imageRect, ScaledRect iconRect, float x, float y, float scale) {
        if (adItem.isInteractiveAd() && imageRect != null) {
            float offsetMargin = AdSizeHelper.convertRpToPx(vafContext, imageRect.getOffsetX()) * scale / 2;
            float centerX = AdSizeHelper.convertRpToPx(vafContext, imageRect.getWidth()) * scale + offsetMargin;
            float centerY = AdSizeHelper.convertRpToPx(vafContext, imageRect.getHeight()) * scale
                    + AdSizeHelper.convertRpToPx(vafContext, imageRect.getOffsetY()) * scale / 2;
            return ReportValueUtil.isWithinRadius(x, y, centerX, centerY, offsetMargin);
        }
        return false;
    }

    /**
     * A null or unsupported material, or one whose title has no cached material, skips binding and
     * shows the fallback.
     */
    public void showAd(float scale, AdMaterialInfo adItem) {
        if (adItem == null || !adItem.isSupported() || !ResourceCache.getInstance().hasMaterial(adItem.getTitle())) {
            renderState = 2;
            showFallback();
            return;
        }
        bindAdView(adItem, adData, scale, adView, containerView);
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager manager) {
        this.viewManager = manager;
    }

    public void setAdListener(AdWidgetClickListener adListener) {
        this.adListener = adListener;
    }

    public void setViewCallback(AdViewCallback callback) {
        this.viewCallback = callback;
    }

    public void setClickCallback(AdClickListener callback) {
        this.clickCallback = callback;
    }

    /**
     * Pausing also stops shake listening, pauses the track callback and animation view, and
     * disables the shake helper; resuming reverses each.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (shakeManager != null) {
            shakeManager.setListening(!paused);
        }
        if (viewCallback != null) {
            viewCallback.setPaused(paused);
        }
        if (contentView instanceof LottieShakeView) {
            ((LottieShakeView) contentView).setPaused(paused);
        }
        if (shakeHelper != null) {
            shakeHelper.setDisabled(paused);
        }
    }

    public View getView() {
        return contentView;
    }

    public LottieNativeView getAdView() {
        return adView;
    }

    public AdCoverView getLayoutView() {
        return layoutView;
    }

    public ShakeDetector getShakeManager() {
        return shakeManager;
    }

    public AdViewCallback getViewCallback() {
        return viewCallback;
    }

    /**
     * Applies visibility value 0 to the ad view and container, pauses the animation and stops
     * shake detection; restoreViews applies the opposite values.
     */
    public void showFallback() {
        if (adView != null) {
            adView.setVisibility(0);
            adView.pauseAnimation();
        }
        if (containerView != null) {
            containerView.setVisibility(0);
        }
        if (shakeManager != null) {
            shakeManager.stop();
        }

    }

    /**
     * Releases the Lottie shake view rather than only pausing it.
     */
    public void pauseAnimation() {
        View view = getView();
        if (view instanceof LottieShakeView) {
            ((LottieShakeView) view).release();
        }
    }

    public void resumeAnimation3() {
        View view = getView();
        if (view instanceof LottieShakeView) {
            ((LottieShakeView) view).resumeAnimation();
        }
    }

    /**
     * Without a successful render there is nothing to restore, so the fallback state stays in
     * place.
     */
    public void restoreViews() {
        if (renderState != 1) {
            return;
        }
        if (adView != null) {
            adView.setVisibility(1);
            adView.resumeAnimation();
        }
        if (containerView != null) {
            // the container stays hidden while the cover view is not visible
            containerView.setVisibility((layoutView != null && layoutView.getVisibility() != 1) ? 0 : 1);
        }
        // Shake detection restarts together with the restored views.
        if (shakeManager != null) {
            shakeManager.start();
        }
    }

}
