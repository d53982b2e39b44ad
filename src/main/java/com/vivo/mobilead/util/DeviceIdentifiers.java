package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class DeviceIdentifiers {
    public static String primaryId;
    public static String secondaryId;

    private static String getCachedId(Context context) {
        return context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 192), 0).getString(StringDecryptorKt.decode(new byte[]{}, 92), null);
    }

    private static void cacheId(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 151), 0).edit();
        editor.putString(XorDecoder.decode(new byte[]{}, 243), id);
        editor.apply();
    }

    public static String getOrFetchId(Context context, String keyHash) {

        
        String id = getCachedId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        
        try {
        	Bundle extras = new Bundle();
            extras.putString(StringDecryptorKt.decode(new byte[]{}, 6), keyHash);
            Bundle msgProvider = context.getContentResolver().call(Uri.parse(XorDecoder.decode(new byte[]{}, 216)), StringDecryptorKt.decode(new byte[]{}, 3), null, extras);

            if (msgProvider != null) {
                String data = msgProvider.getString(XorDecoder.decode(new byte[]{}, 103));
                JSONObject jsonObject = new JSONObject(data);

                if (jsonObject.optInt(XorDecoder.decode(new byte[]{}, 140)) == 0) {

                    id = jsonObject.optString(StringDecryptorKt.decode(new byte[]{}, 170), "");
                    if (!TextUtils.isEmpty(id)) {
                        cacheId(context, id);
                        return id;
                    }

                }
            }
        } catch (Exception e) {
            // ignore
        }

        return id;
    }
    
    public static String queryIdFromProvider(Context context, String keyHash) {

    	try {
    		Uri uri = Uri.parse(StringDecryptorKt.decode(new byte[]{}, 185));

    		Bundle params = new Bundle();
    		params.putString(StringDecryptorKt.decode(new byte[]{}, 218), keyHash);

            Bundle response = context.getContentResolver().call(uri, XorDecoder.decode(new byte[]{}, 40), null, params);
    		if (response != null) {
                String string = response.getString(XorDecoder.decode(new byte[]{}, 67));

                if (StringDecryptorKt.decode(new byte[]{}, 198).equals(string)) {
    				return response.getString(StringDecryptorKt.decode(new byte[]{}, 147));
    			}
    		}
    	} catch (Exception e) {
    	}
    	return null;
    }

    public static String describeIds() {
        return (TextUtils.isEmpty(primaryId) ? StringDecryptorKt.decode(new byte[]{}, 139) : StringDecryptorKt.decode(new byte[]{}, 15))
                + (TextUtils.isEmpty(secondaryId) ? StringDecryptorKt.decode(new byte[]{}, 102) : StringDecryptorKt.decode(new byte[]{}, 204));
    }

    public static void fillIdentifiers(Map<String, String> request) {
        if (request != null) {
            request.put(XorDecoder.decode(new byte[]{}, 101), TextUtils.isEmpty(primaryId) ? "" : primaryId);
            request.put(StringDecryptorKt.decode(new byte[]{}, 234), TextUtils.isEmpty(secondaryId) ? "" : secondaryId);
        }
    }
}
