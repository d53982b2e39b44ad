/*
 * Uses reflection to read the static fields of a class whose name comes from a decoded string. It
 * keeps only fields whose lowercased names occur in a decoded allow-list, keyed by that lowercased
 * name. With useCustomFields set, one extra named field is read first and a different allow-list
 * is used.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.mobilead.antifraud.codec.ReflectionUtil;
import com.vivo.mobilead.antifraud.codec.StringCodec;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class BuildInfo {
    public static HashMap<String, String> collectBuildFields(boolean useCustomFields) {
        HashMap<String, String> out = new HashMap<>();
        try {
            String className = StringCodec.decodeInvertedHex(XorDecoder.decode(new byte[]{}, 86));
            Field[] fields = ReflectionUtil.getFields(className);
            if (useCustomFields) {
                try {
                    String oemDefault = StringCodec.decodeInvertedHex(StringDecryptorKt.decryptFromBase64(new byte[]{}, 7));
                    // A failure in this optional lookup is swallowed here so that the main field
                    // scan still runs.
                    Object fieldValue = ReflectionUtil.getFieldValue(className, oemDefault);
                    if (fieldValue != null) {
                        String valueText = fieldValue.toString();
                        out.put(StringCodec.decodeInvertedHex(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112)), valueText);
                    }
                } catch (Throwable t) {

                }
            }
            String mask = StringCodec.decodeInvertedHex(useCustomFields ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 158) : XorDecoder.decode(new byte[]{}, 20));
            for (Field f : fields) {
                f.setAccessible(true);
                String name = f.getName().toLowerCase();
                String sVal = name;
                // This is a substring test, not an exact match: a field named "AB" becomes "ab"
                // and is kept if the list text contains "ab" anywhere.
                if (mask.contains(sVal)) {
                    // get(null) only works for static fields. An instance field or a null value
                    // throws, and the outer catch then returns the entries gathered so far.
                    out.put(name, f.get(null).toString());
                }
            }
        } catch (Exception e) {

        }
        return out;
    }

}
