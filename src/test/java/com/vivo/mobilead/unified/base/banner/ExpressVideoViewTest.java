/*
 * Verifies that ExpressVideoView adds a NativeExpressADView as a child and relays that view's
 * video callbacks to a MediaListener, turning the network's AdError into a VivoAdError.
 * NetworkView captures whatever media listener ExpressVideoView installs, so the test can fire
 * network events directly. Recorder logs the calls and errors that come out the other side, in
 * order.
 */
package com.vivo.mobilead.unified.base.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressVideoViewTest {

    /**
     * Subclass that keeps the NativeExpressMediaListener it receives, so the test can invoke it
     * the way the network would.
     */
    private static class NetworkView extends NativeExpressADView {
        NativeExpressMediaListener listener;

        NetworkView(Context context) {
            super(context);
        }

        @Override
        public void setMediaListener(NativeExpressMediaListener listener) {
            // The captured listener is the one the test later calls to simulate start, pause,
            // complete and error.
            this.listener = listener;
            super.setMediaListener(listener);
        }
    }

    /**
     * Records callback names in arrival order and keeps each error, so codes and messages can be
     * checked afterwards.
     */
    private static class Recorder implements MediaListener {
        final List<String> calls = new ArrayList<>();
        final List<VivoAdError> errors = new ArrayList<>();

        @Override public void onVideoStart() { calls.add("start"); }
        @Override public void onVideoPause() { calls.add("pause"); }
        @Override public void onVideoPlay() { calls.add("play"); }
        @Override public void onVideoCompletion() { calls.add("complete"); }
        @Override public void onVideoError(VivoAdError error) { calls.add("error"); errors.add(error); }
        @Override public void onVideoCached() { calls.add("cached"); }
    }

    @Test
    public void forwardsNetworkVideoEventsAndMapsItsErrors() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkView network = new NetworkView(context);
        ExpressVideoView view = new ExpressVideoView(context, network, "pos", "cid", "src", null);
        Recorder recorder = new Recorder();
        view.setMediaListener(recorder);

        // The network view becomes the wrapper's first child.
        assertSame(network, view.getChildAt(0));
        network.listener.onVideoStart(network);
        network.listener.onVideoPause(network);
        network.listener.onVideoComplete(network);
        network.listener.onVideoError(network, new AdError(5004, "no fill"));
        // A null AdError must still produce an error callback; the assertions below expect code -1
        // and an empty message for it.
        network.listener.onVideoError(network, null);

        // The network's onVideoComplete arrives as onVideoCompletion, and both errors are
        // forwarded in order.
        assertEquals("[start, pause, complete, error, error]", recorder.calls.toString());
        assertEquals(5004, recorder.errors.get(0).getCode());
        assertEquals("no fill", recorder.errors.get(0).getMsg());
        assertEquals(-1, recorder.errors.get(1).getCode());
        assertEquals("", recorder.errors.get(1).getMsg());
    }
}
