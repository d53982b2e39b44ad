/*
 * Asks a server whether a feature is enabled for a given app and package and turns the answer into
 * an integer status for a ChannelInfoManager callback. fetchData builds the request parameters and
 * passes them to DataRequester with two anonymous objects. A parser turns the JSON response into
 * an AdModel, and a listener maps that model, or the load error, to the status code and message.
 */
package com.vivo.unionsdk.channel;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataRequest {
    /**
     * Status codes passed to the callback: 1 enabled, 0 disabled, -2 the server reported failure
     * or the load failed with a nonzero error code, -1 the load failed with no error or error code
     * 0.
     */
    public static void fetchData(String appId, String packageName, ChannelInfoManager.ResultCallback callback) {
        Map<String, String> param = new HashMap<String, String>();
        param.put(XorDecoder.decode(new byte[]{}, 120), packageName);
        param.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 242), appId);
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResult result) {

                // The cast relies on the parser below, which always returns an AdModel for this
                // request.
                AdModel ad = (AdModel)result;
                if (ad.isSuccess()) {
                    callback.onResult(ad.isEnabled() ? 1 : 0, ad.getMessage());
                }else {
                    callback.onResult(-2,ad.getMessage());
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // Failed loads carry no message, so the callback receives null in both branches.
                if (error == null || error.getCode() == 0) {
                    callback.onResult(-1,null);
                } else {
                    callback.onResult(-2,null);
                }
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject response) {
                // Only code, message and success are filled from the response. isEnabled is read
                // later without being set here.
                AdModel ad = new AdModel();
                ad.setCode(JsonParser.getInt(response, XorDecoder.decode(new byte[]{}, 128)));
                ad.setMessage(JsonParser.getString(response, StringDecryptorKt.decryptFromBase64(new byte[]{}, 134)));
                ad.setSuccess(JsonParser.getBoolean(response, StringDecryptorKt.decryptFromBase64(new byte[]{}, 187)));
                return ad;
            }
        };
        DataRequester.request(StringDecryptorKt.decryptFromBase64(new byte[]{}, 175), param, listener, parser);
    }

}
