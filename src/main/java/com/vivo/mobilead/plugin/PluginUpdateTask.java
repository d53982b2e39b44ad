/*
 * Fetches plugin update data as a Callable so it can run off the calling thread. The constructor
 * builds a request carrying the current version, the plugin id and URL-encoded app info, with
 * JsonStringParser as its parser. call() runs the request, parses the returned string again and
 * passes one nested object, as a string, to the listener's onSuccess. An AdNetException goes to
 * onFailure instead.
 */
package com.vivo.mobilead.plugin;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.net.Uri;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.parser.JsonStringParser;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.EntityRequest;
import com.vivo.mobilead.net.AdNetException;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateTask implements Callable<Void> {

    private final EntityRequest request;

    private PluginInterface.OnPluginUpdateListener listener;

    public PluginUpdateTask(int currentVersion, int pluginId, PluginInterface.OnPluginUpdateListener listener) {
        this.listener = listener;

        HashMap<String, String> params = new HashMap<>();

        params.put(XorDecoder.decode(new byte[]{}, 128), String.valueOf(currentVersion));
        params.put(XorDecoder.decode(new byte[]{}, 204), String.valueOf(pluginId));
        // String.valueOf turns a null app info into the text null rather than failing, and
        // Uri.encode escapes it so it can be sent as a single parameter value.
        params.put(XorDecoder.decode(new byte[]{}, 247), Uri.encode(String.valueOf(GalbeTecHelper.from().getAppInfo())));

        // With JsonStringParser, execution yields the body string only when its code is 1; other
        // codes arrive here as an AdNetException.
        request = new EntityRequest(2, RequestUrls.PLUGIN_UPDATE_URL, params, null, new JsonStringParser());
    }

    @Override
    public Void call() throws JSONException {
        AdHttpExecutor executor = new AdHttpExecutor(request);
        try {
            String result = (String) executor.execute();
            // A JSONException from this parse is not caught; it escapes call(), and neither
            // listener method runs.
            JSONObject jsonObj = new JSONObject(result);
            // This repeats the parser's code check. If the nested object is missing, call() ends
            // without invoking either callback.
            if (jsonObj.optInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187)) == 1) {
                JSONObject jsonObject = jsonObj.optJSONObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 168));
                if (jsonObject != null) {
                    if (listener != null) {
                        listener.onSuccess(jsonObject.toString());
                    }
                }
            }
        } catch (AdNetException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorCode(), e.getErrorMessage());
            }
        }

        return null;
    }
}
