/*
 * Builds and sends HTTP GET requests through the shared HttpSenderHolder. The short overloads
 * supply no headers, no cache settings and a cacheKey of 0, so they only choose the priority and
 * listener. sendHttpRequest does the real work of adding headers, optional cache and timeout
 * settings and request attributes before queuing the request.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import app.net.HttpListener;
import app.net.HttpSenderHolder;
import app.net.RequestOptions;
import app.net.debug.LogTags;
import app.net.feature.FeatureSwitch;
import app.net.feature.FeatureTracker;
import app.net.request.HttpRequest;
import app.net.request.HttpRequestImpl;
import app.net.request.HttpResponse;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestSender {

    /**
     * Uses high priority and the default logging listener.
     */
    public static void sendSimpleGet(String urlStr) {
        sendHttpRequestWithListener(urlStr, true, null);
    }

    public static void sendGetRequest(String urlStr, boolean highPriority) {
        sendHttpRequestWithListener(urlStr, highPriority, null);
    }
    public static void sendHttpRequestWithListener(String urlStr, boolean highPriority, HttpListener httpListener) {
        sendHttpRequest(urlStr, highPriority, null, httpListener,false,null,0,0);
    }
    public static void sendHttpRequest(final String url, boolean highPriority, Map<String, String> map, HttpListener httpListener, boolean enableAdCache, VideoConfig.Settings videoConfig, int timeout, int cacheKey) {
        // An empty or null URL is only logged; nothing is sent and the listener is never called.
        if (TextUtils.isEmpty(url)) {
            Logger.logFormat(XorDecoder.decode(new byte[]{},36));
        } else {
            Logger.logFormat(XorDecoder.decode(new byte[]{},25) + url);
            HttpRequest request = new HttpRequestImpl(url, HttpRequest.Method.GET, null);
            if (map != null) {
                for (Map.Entry<String, String> entry1 : map.entrySet()) {
                    request.addHeader(entry1.getKey(), entry1.getValue());
                }
            }

            Logger.logInfo(XorDecoder.decode(new byte[]{}, 230), Logger.describeRequest(request));
            // Cache, video config and timeout are set only when caching is requested; otherwise
            // the request keeps whatever defaults HttpRequestImpl gives it.
            if (enableAdCache) {
                request.setCacheEnabled(enableAdCache);
                request.setVideoConfig(videoConfig);
                request.setTimeout(timeout);
            }

            if (FeatureSwitch.getInstance().isEnabled(StringDecryptorKt.decryptFromBase64(new byte[]{},123),3)) {
                // The attribute map may not exist yet, so it is created and attached before the
                // first put; the cacheKey block below reuses the same map.
                Map<String, String> attrs = request.getAttributes();
                if (attrs == null) {
                    attrs = new HashMap<>();
                    request.setAttributes(attrs);
                }
                attrs.put(StringDecryptorKt.decryptFromBase64(new byte[]{},55), XorDecoder.decode(new byte[]{},51));
                FeatureTracker.track(3,0,null);
            }

            // Only 2 and 3 add the attribute: 3 picks the first value, 2 the second, and any other
            // number, including the 0 the short overloads pass, leaves attributes untouched.
            if (cacheKey == 2 || cacheKey == 3) {
                Map<String, String> attrs = request.getAttributes();
                if (attrs == null) {
                    attrs = new HashMap<>();
                    request.setAttributes(attrs);
                }
                String cacheValue = cacheKey == 3 ?
                        XorDecoder.decode(new byte[]{}, 72) :
                        StringDecryptorKt.decryptFromBase64(new byte[]{},212);
                Logger.logInfo(LogTags.HTTP, XorDecoder.decode(new byte[]{},57) + (cacheKey == 3));
                attrs.put(StringDecryptorKt.decryptFromBase64(new byte[]{},8), cacheValue);
            }

            // With no listener supplied, a default one only logs the status code or the failure
            // message.
            HttpSenderHolder.getInstance().send(request, highPriority ? RequestOptions.Priority.High : RequestOptions.Priority.Low, httpListener == null ? new HttpListener() {
                @Override
                public void onResponse(HttpRequest httpRequester, HttpResponse response) {
                    Logger.logFormat(StringDecryptorKt.decryptFromBase64(new byte[]{},99) + url + XorDecoder.decode(new byte[]{},117) + response.getCode());
                }

                @Override
                public void onFailure(HttpRequest httpRequester, Exception exception) {
                    Logger.logMessage(StringDecryptorKt.decryptFromBase64(new byte[]{},35) + url + StringDecryptorKt.decryptFromBase64(new byte[]{},117) + exception.getMessage());

                }
            } : httpListener);
        }
    }
}
