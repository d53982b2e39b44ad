/*
 * Performs one HTTP request as a SafetyTask and reports the outcome to a DataLoadListener. doTask
 * opens the connection and sets the method from httpMethod. When params are given, it adds a
 * signing key/value to them and writes them URL-encoded through encodeParams. On HTTP 200 with a
 * parser, the body is parsed as JSON and passed to onDataLoadSucceeded. Otherwise a
 * DownloadCallback receives the raw stream and other listeners receive a LoadError. The params map
 * given to the constructor is modified in place by doTask.
 */
package com.vivo.unionsdk.request;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.control.SdkStarter;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestTask extends SafetyTask {
    private static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    private HashMap<String, String> params;
    private String url;
    private DataLoadListener callback;
    private DataParser parser;
    /**
     * A value of 1 selects the first request method string, and every other value, including the
     * default 0, selects the second.
     */
    private int httpMethod = 0;
    private boolean useJson = false;

    public HttpRequestTask(HashMap<String, String> params, int httpMethod, String url,
                           DataLoadListener callback, DataParser parser) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.parser = parser;
        this.httpMethod = httpMethod;
    }

    /**
     * Joins entries as key=value&, URL-encoding both parts in UTF-8, and a null value becomes
     * empty. For example, {a="x y", b=null} gives a=x+y&b=& in the map's iteration order, with the
     * trailing & kept.
     */
    private String encodeParams(Map<String, String> map) {
        StringBuilder dataInfo = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                dataInfo.append(URLEncoder.encode(entry.getKey(), UTF8_CHARSET.name())).append('=');
                String value = entry.getValue();
                dataInfo.append(value == null ? "" : URLEncoder.encode(value, UTF8_CHARSET.name()))
                        .append('&');
            }
            return dataInfo.toString();
        } catch (UnsupportedEncodingException ignore) {
            return "";
        }
    }

    @Override
    public void doTask() {
        // When the SDK is not running, the task returns without calling the listener at all.
        if (!SdkStarter.getInstance().isRunning()) {
            return;
        }
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            if (httpMethod == 1) {
                urlConnection.setRequestMethod(StringDecryptorKt.decryptFromBase64(new byte[]{}, 101));
            } else {
                urlConnection.setRequestMethod(XorDecoder.decode(new byte[]{}, 247));
            }
            // Only the connect timeout is set, so reading uses URLConnection's default read
            // timeout.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.setInstanceFollowRedirects(true);
            if (useJson) {
                urlConnection.setRequestProperty(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31), XorDecoder.decode(new byte[]{}, 117));
            }
            if (params != null) {
                // The helper's result is used only when it has at least two elements and both are
                // non-empty. Element 0 then becomes the key and element 1 the value added to
                // params before encoding, so the signature travels in the body.
                String[] signParams = UrlHelpers.getSignParamForPostRequest(params);
                String key = null;
                String val = null;
                if (signParams.length > 1) {
                    key = signParams[0];
                    val = signParams[1];
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                    params.put(key, val);
                }
                PrintWriter writer = new PrintWriter(urlConnection.getOutputStream());
                if (useJson) {
                    writer.write(new JSONObject(params).toString());
                } else {
                    String requestCode = encodeParams(params);
                    writer.write(requestCode);
                }
                // The body is flushed and closed before getResponseCode reads the reply.
                writer.flush();
                writer.close();
            }
            // The else branch covers both non-200 responses and a 200 with no parser. The latter
            // is how a DownloadCallback given no parser receives the raw stream.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK && parser != null) {
                inputStream = urlConnection.getInputStream();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, UTF8_CHARSET));
                    String tempLine;
                    StringBuilder tempStr = new StringBuilder();
                    while ((tempLine = reader.readLine()) != null) {
                        tempStr.append(tempLine);
                        // A fixed separator string is appended after each line, and the whole text
                        // is then parsed as one JSON object.
                        tempStr.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 221));
                    }
                    // Failures in JSON parsing or in parser.parseData report code 1. An exception
                    // thrown by onDataLoadSucceeded is also caught here and reported as code 1.
                    try {
                        JSONObject jsonObject = new JSONObject(tempStr.toString());
                        DataResult dataResult = parser.parseData(jsonObject);
                        if (callback != null) {
                            callback.onDataLoadSucceeded(dataResult);
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onDataLoadFailed(new LoadError(1));
                        }
                        LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 194), XorDecoder.decode(new byte[]{}, 17), e);
                    }
                } catch (Exception e) {
                    // Failures while reading the response stream report code 0, the same code used
                    // for connection failures below.
                    if (callback != null) {
                        callback.onDataLoadFailed(new LoadError(0));
                    }
                    LOG.e(XorDecoder.decode(new byte[]{}, 161), StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), e);
                }
            } else {
                if (callback instanceof DownloadCallback) {
                    inputStream = urlConnection.getInputStream();
                    // The stream is handed over but still closed in finally once onStreamLoaded
                    // returns, so the callback must finish reading it before returning.
                    if (inputStream != null) {
                        ((DownloadCallback) callback).onStreamLoaded(inputStream);
                    } else {
                        callback.onDataLoadFailed(new LoadError(2));
                    }
                } else {
                    // Other listeners get code 2 for a non-200 response or a missing parser.
                    if (callback != null) {
                        callback.onDataLoadFailed(new LoadError(2));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception outside the inner tries reports code 0. This covers opening the
            // connection, writing the body, reading the status code, and getting the download
            // stream.
            if (callback != null) {
                callback.onDataLoadFailed(new LoadError(0));
            }
            LOG.e(XorDecoder.decode(new byte[]{}, 161), StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(XorDecoder.decode(new byte[]{}, 55), XorDecoder.decode(new byte[]{}, 161), e);
                    // A close failure is reported with a null error, and this can come after a
                    // callback already sent for this request.
                    if (callback != null) {
                        callback.onDataLoadFailed(null);
                    }
                }
            }
            if (urlConnection != null) {
                // disconnect runs on every path once the connection was opened, including
                // failures.
                urlConnection.disconnect();
            }
        }
    }
}
