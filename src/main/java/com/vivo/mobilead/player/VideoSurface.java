/*
 * Wraps a single rendering view, a TextureView when type is 1 and a SurfaceView for any other
 * type, and forwards its surface creation and destruction to one SurfaceListener. getView returns
 * whichever view was built. Size-change and frame-update callbacks are dropped, and events that
 * arrive while no listener is set are lost.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class VideoSurface {
    private SurfaceView surfaceView;
    private TextureView textureView;
    private SurfaceListener listener;

    public VideoSurface(Context context, int type) {
        // The callback fields are initialized before the constructor body runs, so they are
        // non-null when registered here even though they are declared below.
        if (type == 1) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(textureListener);
        } else {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(surfaceCallback);
        }
    }

    public View getView() {
        // Exactly one of the two views is non-null, chosen once in the constructor.
        if (textureView == null) {
            return surfaceView;
        } else {
            return textureView;
        }
    }

    /**
     * The listener is read at each callback, so one set after construction receives all later
     * events.
     */
    public void setListener(SurfaceListener listener) {
        this.listener = listener;
    }

    private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (listener != null) {
                listener.onSurfaceTextureAvailable(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (listener != null) {
                listener.onSurfaceTextureDestroyed(surface);
            }
            // Returning false tells TextureView not to release the SurfaceTexture, so releasing it
            // is left to the code that owns the listener.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (listener != null) {
                listener.surfaceCreated(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (listener != null) {
                listener.surfaceDestroyed(holder);
            }
        }
    };
}
