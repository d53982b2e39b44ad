// Stand-in for the anti-fraud SDK's payload encoder (not in the source); encodes as Base64.
package com.vivo.mobilead.antifraud.codec;

import android.util.Base64;

import com.vivo.mobilead.antifraud.deviceid.ReportData;

import java.io.Closeable;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteEncoder {
    public static String encode(byte[] data) throws IOException {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static JSONObject toJson(ReportData data) throws JSONException {
        return data.toJson();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
