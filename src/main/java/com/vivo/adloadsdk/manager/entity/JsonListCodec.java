/*
 * Base for codecs that store a list of entries as one string. The subclass's encode turns each
 * entry into text, followed by a separator constant, and decodeList splits on a separator constant
 * and passes each piece to decode. Entries that decode to null are dropped, and each kept entry is
 * logged at debug level.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.ComponentInfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonListCodec<T extends ComponentInfo> {

    public String encodeList(List<T> list) {
        //编码
        if (list == null || list.isEmpty()) {
            // Null and empty lists both encode to an empty string, which decodeList turns back
            // into null, not an empty list.
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (T t : list) {
            String json = encode(t);
            sb.append(json);
            // The separator follows every entry, including the last; String.split drops trailing
            // empty strings, so that final separator adds no extra piece.
            sb.append(StringDecryptorKt.decode(new byte[]{}, 158));
        }


        return sb.toString();
    }

    public abstract T decode(String json);

    public abstract String encode(T t);

    public List<T> decodeList(String data) {
        if (!TextUtils.isEmpty(data)) {

            //解码
            String[] results = data.split(StringDecryptorKt.decode(new byte[]{}, 39));
            if (results != null) {
                // A string made only of separators splits into zero pieces, and then null is
                // returned.
                if (results.length > 0) {
                    List<T> result = new ArrayList<>();
                    for (int j = 0; j < results.length; j++) {
                        T loaderInfo = decode(results[j]);
                        if (loaderInfo != null) {
                            result.add(loaderInfo);

                            String msg = XorDecoder.decode(new byte[]{}, 174) + loaderInfo.toString();
                            AdLog.debug(XorDecoder.decode(new byte[]{}, 224), msg);
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }
}
