/*
 * Abstract base for the ad video views. Every constructor leads into the four-argument one, which
 * calls initViews(), so a subclass builds its child views while it is being constructed. Playback
 * control, progress and option setters here are no-op or zero-returning defaults. Only reset,
 * getCurrentPosition, getDuration, setMediaCallback and setOnTouchListenerIntercept must be
 * supplied by a subclass, and addLoadingBar() gives subclasses a shared centered spinner.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.base.TouchRelativeLayout;

import java.util.List;

public abstract class BaseVideoView extends TouchRelativeLayout {

    /**
     * Stays null unless addLoadingBar() has been called, so any code that touches it needs that
     * call first.
     */
    public ProgressBar loadingBar;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context,
                         AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseVideoView(Context context,
                         AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This runs before any subclass field initializers, so an override must not depend on
        // subclass fields that have initializers.
        initViews();
    }

    public void onInit() {

    }

    /**
     * Creates a new spinner on each call and replaces the field, so calling it more than once
     * leaves the older bar in the layout.
     */
    public void addLoadingBar() {
        loadingBar = new ProgressBar(getContext());
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(CENTER_IN_PARENT);
        loadingBar.setLayoutParams(loadingParams);
        // The bar starts hidden and centered, and because addView appends it, it draws above
        // children added earlier.
        loadingBar.setVisibility(GONE);
        addView(loadingBar);
    }

    public void initViews() {
    }

    public abstract void reset();

    /**
     * 视频暂停
     */
    public void pause() {
    }

    /**
     * 视频播放
     */
    public void resume() {
    }

    public void onStart() {

    }

    public void onDetached() {

    }

    public void onEnd() {

    }

    /**
     * 视频播放进度
     */
    public abstract int getCurrentPosition();

    /**
     * 视频总长度
     */
    public abstract int getDuration();


    public int getLastCurrentPosition() {
        return 0;
    }

    ;

    public void setPosition(long position) {

    }

    public void release() {
    }


    public abstract void setMediaCallback(MediaCallback mediaCallback);

    public void setAdData(AdData adData) {

    }

    public void setNeedToResume(boolean isChasingWindow) {

    }

    public void setNeedLooper(boolean looper) {

    }

    // 是否判断卡顿
    public void setEnableStuckSwitch(boolean switchEnable) {

    }

    public void setProgress(int progress) {

    }


    public abstract void setOnTouchListenerIntercept(boolean isIntercept);

    public void setMute(boolean mute) {

    }

    public long getStartPlayDuration() {
        return 0;
    }

    /**
     * The default is null rather than an empty list, so callers must check for null.
     */
    public List<Long> getStuckList() {
        return null;
    }

    public void reportEvent(String url,String failUrl,String message,boolean isException) {

    }

}
