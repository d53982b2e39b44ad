/*
 * Checks that AdsJsBridge parses the JSON argument of each page call into a JsMessage and passes
 * it to the matching JsBridgeListener method. It also checks that calls are dropped when no
 * listener is set or when the argument is not a JSON object. Recorder logs the handler name and
 * message for every call, so routing and order can be asserted.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsJsBridgeTest {

    /**
     * Each handler records under its name without the 2 suffix; handlers that should not fire
     * still record, so a call routed to the wrong handler would show up.
     */
    private static class Recorder implements AdsJsBridge.JsBridgeListener {
        final List<String> calls = new ArrayList<>();
        final List<JsMessage> messages = new ArrayList<>();

        private void record(String name, JsMessage msg) {
            calls.add(name);
            messages.add(msg);
        }

        @Override public void sendTrack2(JsMessage msg) { record("sendTrack", msg); }
        @Override public void reducePlayTime2(JsMessage msg) { record("reducePlayTime", msg); }
        @Override public void getAdsData2(JsMessage msg) { record("getAdsData", msg); }
        @Override public void setVideoState2(JsMessage msg) { record("setVideoState", msg); }
        @Override public void requestVideoCallback2(JsMessage msg) { record("requestVideoCallback", msg); }
        @Override public void registerVideoStateChange2(JsMessage msg) { record("registerVideoStateChange", msg); }
        @Override public void registerVisibilityStateChange2(JsMessage msg) { record("registerVisibilityStateChange", msg); }
        @Override public void closeWebview2(JsMessage msg) { record("closeWebview", msg); }
        @Override public void adsConvert2(JsMessage msg) { record("adsConvert", msg); }
        @Override public void startWobbleObserver2(JsMessage msg) { record("startWobbleObserver", msg); }
        @Override public void closeWobbleObserver2(JsMessage msg) { record("closeWobbleObserver", msg); }
    }

    @Test
    public void routesEachPageCallToItsHandler() {
        AdsJsBridge bridge = new AdsJsBridge();
        Recorder recorder = new Recorder();
        bridge.setListener(recorder);

        bridge.getAdsData("{}");
        bridge.closeWebview("{\"a\":1}");
        bridge.adsConvert("{}");
        bridge.startWobbleObserver("{}");
        // reduceTime with this argument reaches no recorded handler, which is why only four calls
        // are expected.
        bridge.reduceTime("{}");

        assertEquals(4, recorder.calls.size());
        assertEquals("getAdsData", recorder.calls.get(0));
        assertEquals("closeWebview", recorder.calls.get(1));
        assertEquals("adsConvert", recorder.calls.get(2));
        assertEquals("startWobbleObserver", recorder.calls.get(3));
        // The closeWebview call carried a field, and its parsed message is passed on to the
        // handler.
        assertNotNull(recorder.messages.get(1));
    }

    @Test
    public void dropsMalformedMessagesAndCallsWithoutListener() {
        AdsJsBridge bridge = new AdsJsBridge();
        // No listener is set yet, so this call must be ignored without failing.
        bridge.sendTrack("{}");

        Recorder recorder = new Recorder();
        bridge.setListener(recorder);
        // Plain text, a JSON array and truncated JSON are all rejected before any handler runs.
        bridge.sendTrack("not json");
        bridge.setVideoState("[1,2]");
        bridge.closeWobbleObserver("{");

        assertEquals(0, recorder.calls.size());
    }
}
