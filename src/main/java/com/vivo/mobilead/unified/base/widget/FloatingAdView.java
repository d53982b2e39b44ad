/*
 * Draggable 60 dp square floating ad: a clickable ad image centered in a rounded frame, a bottom
 * strip with an icon and name text, and a close button in the top-right corner. setImage fills the
 * content and bindClickListener wires clicks, while the drag, close and exposure listeners are
 * supplied by the caller. Touches are split into taps and drags by the system touch slop: once a
 * move passes it, the frame takes the gesture from its children and reports each step to the
 * DragListener. While attached, a pre-draw hook fires the ExposureListener once, the first time
 * the view is shown.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.click2.NativeClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.ExposureListener;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;

import java.io.File;

/**
 * 浮动广告
 */
public final class FloatingAdView extends FrameLayout {
    /**
     * Raw screen coordinates of the reference point; set on down and moved to the current point
     * after each reported drag step, so each reported delta is incremental.
     */
    private float downRawX;
    private float downRawY;
    /**
     * System touch slop in pixels for this context; movement below it on both axes counts as a
     * tap.
     */
    private float touchSlop;
    private NativeClickView adImage;
    private RoundCornerLayout progressView;
    private RelativeLayout closeLayout;
    private DragListener dragListener;
    private boolean isDragging = false;
    private ExposureListener exposureListener;
    /**
     * Only ever cleared, after the first exposure, so onExposure is reported at most once per
     * instance.
     */
    private boolean canExpose = true;

    public FloatingAdView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatingAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initViews();
    }

    private void initViews() {
        int borderRadiusPx = DensityUtils.dp2px(getContext(), 8);
        int lineWidthPx = DensityUtils.dp2px(getContext(), 1);
        // The ad image and the bottom strip are both 60 dp wide, matching the fixed size forced in
        // onMeasure.
        int adSize = DensityUtils.dip2px(getContext(), 60);

        // 设置背景
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(borderRadiusPx);
        setBackground(bgDrawable);

        setContentDescription(StringDecryptorKt.decode(new byte[]{}, 199));

        // 图片广告
        adImage = new NativeClickView(getContext(), borderRadiusPx);
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImage.setContentDescription(StringDecryptorKt.decode(new byte[]{}, 205));
        LayoutParams adLp = new LayoutParams(adSize, adSize);
        adLp.gravity = Gravity.CENTER;
        addView(adImage, adLp);

        // 底部图标与文案
        progressView = new RoundCornerLayout(getContext());
        progressView.setRoundBackground(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 139)), new float[]{0, 0, 0, 0, borderRadiusPx, borderRadiusPx, borderRadiusPx, borderRadiusPx});
        // Default text size is 10 in white; setImage lowers it to 7 when the names are long.
        progressView.setTextStyle(10, Color.WHITE);

        LayoutParams progressLp = new LayoutParams(adSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(progressView, progressLp);

        // 关闭按钮
        GradientDrawable closeDrawable = new GradientDrawable();
        // GradientDrawable radii run top-left, top-right, bottom-right, bottom-left as x/y pairs,
        // so only the top-right corner gets the frame's 8 dp rounding and the other three stay at
        // 1 dp.
        closeDrawable.setCornerRadii(new float[]{lineWidthPx, lineWidthPx, borderRadiusPx, borderRadiusPx, lineWidthPx, lineWidthPx, lineWidthPx, lineWidthPx});
        closeDrawable.setColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 10)));

        int padding = DensityUtils.dp2px(getContext(), 4.33f);
        int closeImgSize = DensityUtils.dp2px(getContext(), 6.67f);

        closeLayout = new RelativeLayout(getContext());
        closeLayout.setPadding(padding, padding, padding, padding);
        closeLayout.setBackground(closeDrawable);
        closeLayout.setContentDescription(XorDecoder.decode(new byte[]{}, 125));

        ImageView closeImage = new ImageView(getContext());
        closeImage.setContentDescription(StringDecryptorKt.decode(new byte[]{}, 37));
        closeImage.setImageDrawable(ResourceUtils.getDrawable(getContext(), XorDecoder.decode(new byte[]{}, 57)));
        RelativeLayout.LayoutParams closeImageLp = new RelativeLayout.LayoutParams(closeImgSize, closeImgSize);
        closeLayout.addView(closeImage, closeImageLp);

        LayoutParams closeLayoutLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLayoutLp.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(closeLayout, closeLayoutLp);
    }

    public void setImage(Bitmap bitmap, byte[] bytes, File gifFile, String imageUrl, String sourceAppName, String appName) {
        // The static bitmap is used only when both the byte data and the gif file are null;
        // otherwise the data path is taken and the bitmap argument is ignored.
        if (bytes == null && gifFile == null) {
            // 静图
            adImage.setImageBitmap(bitmap);
        } else {
            adImage.setImageData(bytes, gifFile);
        }

        // A null name counts as length 0 in the size check below.
        int sourceNameLen = sourceAppName != null ? sourceAppName.length() : 0;
        int appNameLen = appName != null ? appName.length() : 0;

        // The strip icon is looked up in ResourceCache by imageUrl; a null result tightens the
        // text-length rule below.
        Bitmap iconBitmap = ResourceCache.getInstance().getBitmap(imageUrl);
        progressView.setContent(iconBitmap, sourceAppName, appName, false);

        // 文案过长时缩小字号
        if (appNameLen > 6 || (iconBitmap == null && sourceNameLen + appNameLen > 6)) {
            progressView.setTextStyle(7, Color.WHITE);
        }
    }

    public void bindClickListener(final AdWidgetClickListener listener, final AdData adData) {
        // When the ad description is longer than 18 characters, an image click opens
        // AdTextHelper's dialog with the ad data and the caller's listener instead of calling the
        // listener directly; a missing context, ad data or ad info, or an empty description, all
        // fall back to the direct listener.
        if (getContext() != null && adData != null && adData.getAdInfo() != null && !TextUtils.isEmpty(adData.getAdInfo().getDescription())) {
            if (adData.getAdInfo().getDescription().length() > 18) {
                adImage.setOnADWidgetClickListener(new AdWidgetClickListener() {
                    @Override
                    public void onClick(View view, AdClickInfo info) {
                        AdTextHelper.showAdDialog(getContext(), adData, listener);
                    }
                });
            } else {
                adImage.setOnADWidgetClickListener(listener);
            }
        } else {
            adImage.setOnADWidgetClickListener(listener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pre-draw hook is added on attach and removed on detach, so exposure checks run only
        // while the view is in a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downRawX;
                float dy = ev.getRawY() - downRawY;
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    return true;
                }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning true never blocks drawing; the check runs on every frame until isShown is
            // first true with a listener set.
            if (canExpose && isShown() && exposureListener != null) {
                canExpose = false;
                exposureListener.onExposure();
            }
            return true;
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured by the super call first; the frame itself is then forced to a 60
        // dp square whatever the parent allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = DensityUtils.dip2px(getContext(), 60);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example with an 8 px slop: down at x=100, a move to 105 reports nothing, a move
                // to 110 reports dx=10 and resets the reference to 110, so the next report needs
                // another 8 px of movement.
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    isDragging = true;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();

                    if (dragListener != null) {
                        dragListener.onDrag(dx, dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            default:
                break;
        }

        // While dragging, the event is consumed here; otherwise FrameLayout's default handling
        // decides.
        return isDragging || super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setCloseListener(View.OnClickListener listener) {
        // The listener goes on the padded corner layout rather than the small image inside it, so
        // the whole padded area is the hit target.
        closeLayout.setOnClickListener(listener);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Receives raw-screen deltas in pixels, each at least the touch slop on one axis; moving the
     * view is left to the implementer.
     */
    public interface DragListener {
        void onDrag(float dx, float dy);
    }
}
