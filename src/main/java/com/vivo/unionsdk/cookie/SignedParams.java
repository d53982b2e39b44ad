package com.vivo.unionsdk.cookie;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a URL-encoded signature over the sorted parameter values.
 */
public class SignedParams {

    public static String buildQueryString(Context context, HashMap<String, String> params) {
    	String query = "";
        if (params == null) {
            Throwable e = new Throwable();
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193), StringDecryptorKt.decryptFromBase64(new byte[]{}, 12), e);
        } else {
            ArrayList<String> values = buildValues(params, true);
            query = signSortedValues(context, values);
        }
        return query;
    }

    private static ArrayList<String> buildValues(HashMap<String, String> params,
                                                 boolean decode) {
        ArrayList<String> values = new ArrayList<String>();
        if (params == null || params.isEmpty()) {
            return values;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (decode) {
                try {
                    value = URLDecoder.decode(value, XorDecoder.decode(new byte[]{}, 202));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            values.add(value);
        }
        return values;
    }

    private static String signSortedValues(Context context, ArrayList<String> list) {
        String value = "";
        if (list != null && list.size() > 0) {
            Collections.sort(list);
            String[] sorted_values = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                sorted_values[i] = list.get(i);
            }
            value = signValues(context, sorted_values);
        }
        return value;
    }

    private static String signValues(Context context, Object... values) {
        String volume = "";
        if (context == null || values == null) {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 104), XorDecoder.decode(new byte[]{}, 221));
            return volume;
        }
        try {
            StringBuffer paramBuffer = new StringBuffer();
            if (values != null) {
                for (Object val : values) {
                    if (val == null) {
                        val = "";
                    }
                    paramBuffer.append(XorDecoder.decode(new byte[]{}, 160)).append(val.toString());
                }
            }
            String oldParamBufferStr = paramBuffer.toString();
            String paramBufferStr = stripSupplementaryChars(oldParamBufferStr);
            long n = Wave.waveStringNet(paramBufferStr);
            paramBufferStr = StringDecryptorKt.decryptFromBase64(new byte[]{}, 99) + n;
            volume = URLEncoder.encode(paramBufferStr, StringDecryptorKt.decryptFromBase64(new byte[]{}, 114));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return volume;
    }

    private static String stripSupplementaryChars(String value) {
        String strValue = "";
        try {
            List<Byte> list = new ArrayList<Byte>();
            byte[] data = value.getBytes(XorDecoder.decode(new byte[]{}, 102));
            int length = data.length;
            int i = 0;
            while (i < length) {
                byte b = data[i];
                if (((b & 248) == 240) && (length - i >= 4)) {
                    i += 4 - 1;
                } else {
                    list.add(b);
                }
                i++;
            }
            byte[] byteValue = new byte[list.size()];

            for(int index = 0; index < byteValue.length; ++index) {
               byteValue[index] = list.get(index);
            }
            strValue = new String(byteValue, XorDecoder.decode(new byte[]{}, 130));
        } catch (Exception e) {
            String msg = e.getMessage();
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169), msg, e);
        }
        
        return strValue;
    }

}
