/*
 * Checks that VideoSurface builds a SurfaceView for type 0 and a TextureView for type 1. It also
 * checks that VideoSurface relays that view's surface lifecycle callbacks to a SurfaceListener.
 * The tests call the view's own registered callbacks in create, change, destroy order, as the
 * system would. Only create or available and destroy are expected to reach the listener.
 * surfaceChanged and onSurfaceTextureUpdated produce no events.
 */
package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceTest {

    /**
     * Records one string per listener callback, including the texture size, so both the order and
     * the forwarded arguments are checked.
     */
    private static class Recorder implements SurfaceListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            events.add("texture " + width + "x" + height);
        }

        @Override
        public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
            events.add("texture gone");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            events.add("surface");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            events.add("surface gone");
        }
    }

    @Test
    public void surfaceViewCallbacksReachTheListener() {
        VideoSurface surface = new VideoSurface(RuntimeEnvironment.getApplication(), 0);
        Recorder recorder = new Recorder();
        surface.setListener(recorder);
        assertTrue(surface.getView() instanceof SurfaceView);

        SurfaceView view = (SurfaceView) surface.getView();
        // Robolectric's fake holder returns every callback added to the view's holder; each one is
        // driven through create, change and destroy.
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(view.getHolder());
            cb.surfaceChanged(view.getHolder(), 0, 10, 10);
            cb.surfaceDestroyed(view.getHolder());
        }
        // The 10x10 surfaceChanged call produces no listener event.
        assertEquals(List.of("surface", "surface gone"), recorder.events);
    }

    @Test
    public void textureViewCallbacksReachTheListener() {
        VideoSurface surface = new VideoSurface(RuntimeEnvironment.getApplication(), 1);
        Recorder recorder = new Recorder();
        surface.setListener(recorder);
        TextureView view = (TextureView) surface.getView();

        // The texture is only handed through to the listener, so its contents do not matter.
        SurfaceTexture texture = new SurfaceTexture(0);
        // The listener receives the 320x180 size as given; the update call in between adds
        // nothing.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
        view.getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(texture);

        assertEquals(List.of("texture 320x180", "texture gone"), recorder.events);
    }
}
