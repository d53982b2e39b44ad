/*
 * Checks that MediaListenerProxy forwards video events to the listener it holds, ignores events
 * that arrive before a listener is set, and keeps delivering later events after the listener
 * throws.
 */
package com.vivo.mobilead.unified.base.listener;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaListenerProxyTest {

    @Test
    public void forwardsVideoEventsAndContainsListenerFailures() {
        final List<String> events = new ArrayList<>();
        MediaListenerProxy proxy = new MediaListenerProxy();
        // Called before any listener is set; it must not throw and nothing is recorded.
        proxy.onVideoStart();

        proxy.setListener(new MediaListener() {
            // Throws after recording, so the test proves the proxy contains the failure and later
            // events still arrive.
            @Override public void onVideoStart() { events.add("start"); throw new IllegalStateException("host"); }
            @Override public void onVideoPause() { events.add("pause"); }
            @Override public void onVideoPlay() { events.add("play"); }
            @Override public void onVideoCompletion() { events.add("complete"); }
            @Override public void onVideoError(VivoAdError error) { events.add("error " + error.getCode()); }
            @Override public void onVideoCached() { events.add("cached"); }
        });
        proxy.onVideoStart();
        proxy.onVideoPause();
        // The error object reaches the listener with its code unchanged.
        proxy.onVideoError(new VivoAdError(402129, ""));
        proxy.onVideoCompletion();

        assertEquals(4, events.size());
        assertEquals("start", events.get(0));
        assertEquals("pause", events.get(1));
        assertEquals("error 402129", events.get(2));
        assertEquals("complete", events.get(3));
    }
}
