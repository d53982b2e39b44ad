/*
 * Builds an ad network request and turns its response into a parsed ad object. Parameters are
 * merged with common ones when the request is built, then enriched by NativeManager the first time
 * getUrl runs. getUrl computes the URL once, caches it, and reports through setParamsLoaded
 * whether enrichment succeeded. parseResponse decodes the raw body, picks the charset from the
 * response headers, decodes the text into a JSONObject and hands it to the JsonResponseParser;
 * failures become AdNetException codes 402120 or 402121.
 */
package com.vivo.mobilead.net;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.JsonResponseParser;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求返回解析类
 */

public class EntityRequest extends BaseRequest {
    private String contentType;
    public HashMap<String, String> params;
    private JsonResponseParser parser;
    private String url;

    public EntityRequest() {
        super(2, null, null);
        this.contentType = XorDecoder.decode(new byte[]{}, 152);
    }


    public EntityRequest(int method, String url, HashMap<String, String> params, AdCallback response, JsonResponseParser parser) {
        super(method, url, response);
        this.contentType = XorDecoder.decode(new byte[]{}, 153);
        this.params = params;
        this.parser = parser;
        // Marks this request as entity-based before the common parameters are added.
        this.setEntityRequest(true);
        // Callers may pass null, so an empty map is created to give UrlUtils.addCommonParams and
        // getParams a map to work with.
        if(this.params==null) {
            this.params=new HashMap<>();
        }
        UrlUtils.addCommonParams(this.params);
    }

    @Override
    public Object parseResponse(NetworkResponse response) {
        try {
            byte[] key = new byte[0];
            try {
                // If body decoding throws IOException, the error is only printed and key stays an
                // empty array, so an empty string goes on to JSON parsing.
                key = Decoder.decodeBytes(response.data);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String s = new String(key, Decoder.parseCharset(response.headers, XorDecoder.decode(new byte[]{}, 118)));

            JSONObject responseJsonp;
            try {
                String jsonStr = Decoder.decodeText(s);
                // A malformed JSON body ends in error code 402120, while any other failure while
                // decoding the text ends in 402121.
                responseJsonp = new JSONObject(jsonStr);
            } catch (JSONException e) {
                VADLog.e(XorDecoder.decode(new byte[]{}, 240), StringDecryptorKt.decode(new byte[]{}, 176), e);
                throw new AdNetException(402120,
                        StringDecryptorKt.decode(new byte[]{}, 90));
            } catch (Exception exception) {
                VADLog.e(StringDecryptorKt.decode(new byte[]{}, 134), StringDecryptorKt.decode(new byte[]{}, 49), exception);
                throw new AdNetException(402121,
                        XorDecoder.decode(new byte[]{}, 195));
            }

            Object adLogicObject = null;
            // With no parser, a successfully decoded body yields null rather than an exception.
            if (parser != null) {
                adLogicObject = parser.parseResponse(responseJsonp);
            }
            return adLogicObject;
        } catch (JSONException | UnsupportedEncodingException e) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 198), StringDecryptorKt.decode(new byte[]{}, 180), e);
        }


        throw new AdNetException(402121,
                XorDecoder.decode(new byte[]{}, 63));
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getUrl() {
        // The URL is computed only while the cached value is empty, so parameter enrichment and
        // the setParamsLoaded report run once per request once a non-empty URL is stored.
        if (TextUtils.isEmpty(this.url)) {
            String baseUrl = super.getUrl();
            boolean isContantBaseUrl = true;
            // For method 1, the enriched parameters are built into the URL itself; an exception
            // from getParams is not caught on this path.
            if (getMethod() == 1) {
                params = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), params, baseUrl);
                url = UrlUtils.buildUrl(baseUrl, params);
            } else {
                // On other methods, the URL is set to the base URL before enrichment, so it stays
                // usable even when getParams throws.
                url = baseUrl;
                try {
                    params = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), params, baseUrl);
                } catch (Throwable t) {
                    String firstValue = "";
                    String secondValue = "";
                    String thirdValue = "";
                    if (params != null) {
                        firstValue = params.get(StringDecryptorKt.decode(new byte[]{}, 218));
                        secondValue = params.get(XorDecoder.decode(new byte[]{}, 251));
                        thirdValue = params.get(XorDecoder.decode(new byte[]{}, 225));
                    }

                    // The failure is reported together with three parameter values, which stay
                    // empty strings when params is null.
                    ReportManager.getInstance().reportError(t, true,firstValue,secondValue,thirdValue);
                    VOpenLog.w(XorDecoder.decode(new byte[]{}, 248), XorDecoder.decode(new byte[]{}, 59) + t.getMessage());
                    isContantBaseUrl = false;
                }

            }
            // Passes false only when enrichment failed on the non-1 path; otherwise passes true.
            setParamsLoaded(isContantBaseUrl);
        }

        return url;
    }
}
