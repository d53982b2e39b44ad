// Stand-in for the ad SDK's video node of dynamic templates (not in the source): no media engine here, it only keeps its play settings.
package com.vivo.mobilead.unified.base.render.view;

import android.view.View;

import com.vivo.ad.model.AdData;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.ad.view.WebCallback;

public class VideoView extends NativeViewBase {
    private int type;
    private boolean loop;
    private boolean playable;
    private boolean paused;
    private boolean muted;
    private int progress;
    private WebCallback mediaListener;

    public VideoView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        this.__mNative = new View(context.forViewConstruction());
    }

    public static class Builder implements ViewBase.IBuilder {
        private int type;
        private boolean loop;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            VideoView view = new VideoView(context, viewCache);
            view.type = type;
            view.loop = loop;
            return view;
        }
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMediaListener(WebCallback mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void reset() {
        progress = 0;
        paused = false;
    }

    public void play(AdData adData, String posId, BackUrlInfo backUrlInfo, int adPosition, int adType) {
        progress = 0;
        paused = !playable;
    }

    public void start() {
        paused = !playable;
    }

    public void pause() {
        paused = true;
    }

    public void seekTo(int position) {
        progress = position;
    }

    public void destroy() {
        paused = true;
        mediaListener = null;
    }
}
