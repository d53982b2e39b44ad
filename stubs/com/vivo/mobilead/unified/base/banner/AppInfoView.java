// Stand-in for the ad SDK's rounded video player card (not in the source): no media engine here, so binding a video reports a video error.
package com.vivo.mobilead.unified.base.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class AppInfoView extends RelativeLayout {
    protected final float radius;
    protected View infoView;
    protected MediaListener mediaListener;
    protected MediaListener videoViewCallback;
    protected AdWidgetClickListener btnClickListener;
    protected boolean smallEndingCardStyle;
    protected boolean completed;

    public AppInfoView(Context context, float radius) {
        super(context);
        this.radius = radius;
        initContentView();
        if (infoView != null) {
            addView(infoView);
        }
    }

    public void initContentView() {
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoViewCallback(MediaListener callback) {
        this.videoViewCallback = callback;
    }

    public void setBtnClickListener(AdWidgetClickListener listener) {
        this.btnClickListener = listener;
    }

    public void setShowSmallEndingCardStyle(boolean show) {
        this.smallEndingCardStyle = show;
    }

    public void bindVideo(AdData adData, String sourceAppend, String scene, Boolean audioFocus) {
        if (mediaListener != null) {
            mediaListener.onVideoError(new VivoAdError(-1, ""));
        }
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void pause() {
    }

    public void resume() {
    }
}
