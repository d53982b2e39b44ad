/*
 * Exposes methods that JavaScript in a WebView can call by name. Each takes a JSON string, parses
 * it into a JSONObject, wraps it in a JsMessage and passes it to the listener method with the same
 * name plus the suffix 2. All entry points share one listener, set through setListener; while it
 * is null, calls return without parsing. Parse failures are caught and logged instead of being
 * reported back to the page, and some methods also catch exceptions thrown by the listener.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsJsBridge {
    /**
     * The only receiver for all bridge calls. Each setListener call replaces it, and null means
     * incoming calls are dropped.
     */
    private JsBridgeListener listener;

    /**
     * Passing null detaches the receiver, so later bridge calls return without parsing their
     * message.
     */
    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void sendTrack(String message) {
        try {
            // The field is read once into a local, so the null check and the dispatch use the same
            // listener even if setListener runs in between. Bridge methods run on a WebView
            // thread, not necessarily the thread that calls setListener.
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                // Parsing happens only after a listener exists, so malformed input with no
                // listener is never logged. For example, '{"a":1}' parses to an object with key a,
                // while '[1]' throws JSONException because it is an array.
                JSONObject jsonObject = new JSONObject(message);
                currentListener.sendTrack2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 152),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 105), e);
        }
    }

    @JavascriptInterface
    public void reducePlayTime(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.reducePlayTime2(new JsMessage(jsonObject));
            }
        } catch (Exception e) {
            VOpenLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 41), XorDecoder.decode(new byte[]{}, 187) + e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String message) {
    }

    @JavascriptInterface
    public void getAdsData(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.getAdsData2(new JsMessage(jsonObject));
            }
        } catch (Exception e) {
            VADLog.w(XorDecoder.decode(new byte[]{}, 146),
                    XorDecoder.decode(new byte[]{}, 255), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.setVideoState2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 58),
                    XorDecoder.decode(new byte[]{}, 231), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.requestVideoCallback2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(XorDecoder.decode(new byte[]{}, 6),
                    XorDecoder.decode(new byte[]{}, 229), e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.registerVideoStateChange2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 74),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 136), e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.registerVisibilityStateChange2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100),
                    XorDecoder.decode(new byte[]{}, 6), e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.closeWebview2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(XorDecoder.decode(new byte[]{}, 57),
                    XorDecoder.decode(new byte[]{}, 116), e);
        }
    }

    @JavascriptInterface
    public void adsConvert(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.adsConvert2(new JsMessage(jsonObject));
            }
        } catch (JSONException e) {
            VADLog.w(XorDecoder.decode(new byte[]{}, 154),
                    XorDecoder.decode(new byte[]{}, 243), e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.startWobbleObserver2(new JsMessage(jsonObject));
            }
        } catch (Exception e) {
            VOpenLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 224),
                    XorDecoder.decode(new byte[]{}, 166) + e);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String message) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JSONObject jsonObject = new JSONObject(message);
                currentListener.closeWobbleObserver2(new JsMessage(jsonObject));
            }
        } catch (Exception e) {
            VOpenLog.e(XorDecoder.decode(new byte[]{}, 217),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 133) + e);
        }
    }


    /**
     * The callbacks the bridge dispatches to, one for each bridge method that has a body. Each
     * receives the parsed payload in a JsMessage and runs on the thread that invoked the bridge
     * method, because the bridge does no thread switching.
     */
    public interface JsBridgeListener {
        void sendTrack2(JsMessage msg);

        void reducePlayTime2(JsMessage msg);

        void getAdsData2(JsMessage msg);

        void setVideoState2(JsMessage msg);

        void requestVideoCallback2(JsMessage msg);

        void registerVideoStateChange2(JsMessage msg);

        void registerVisibilityStateChange2(JsMessage msg);

        void closeWebview2(JsMessage msg);

        void adsConvert2(JsMessage msg);

        void startWobbleObserver2(JsMessage msg);

        void closeWobbleObserver2(JsMessage msg);
    }
}
