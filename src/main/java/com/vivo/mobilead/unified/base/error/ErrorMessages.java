/*
 * Maps numeric error codes to message text and turns raw codes into prefixed ones. The message
 * table is a static SparseArray that is filled on the first lookup that finds it empty. The table
 * holds entries for codes 2, 4, 5 and 20001 to 20007, with no entry for 20004. Each parse method
 * puts a decoded prefix in front of the decimal code and parses the result as an int.
 */
package com.vivo.mobilead.unified.base.error;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.SparseArray;

public class ErrorMessages {
    /**
     * Shared by both lookup methods. Its size tells whether initMessages has run yet.
     */
    private static SparseArray<String> messages = new SparseArray<String>();

    /**
     * Replaces any entry with the same key, so calling it again leaves the table unchanged.
     */
    private static void initMessages() {
        messages.put(2, StringDecryptorKt.decryptFromBase64(new byte[]{}, 12)
        );
        messages.put(4, XorDecoder.decode(new byte[]{}, 255)
        );
        messages.put(5, StringDecryptorKt.decryptFromBase64(new byte[]{}, 53)
        );
        messages.put(20001, StringDecryptorKt.decryptFromBase64(new byte[]{}, 18)
        );
        messages.put(20002, XorDecoder.decode(new byte[]{}, 231)
        );
        messages.put(20003, StringDecryptorKt.decryptFromBase64(new byte[]{}, 113)
        );
        messages.put(20005, XorDecoder.decode(new byte[]{}, 35)
        );
        messages.put(20006, XorDecoder.decode(new byte[]{}, 160)
        );
        messages.put(20007, XorDecoder.decode(new byte[]{}, 244)
        );
    }

    // The parse methods put a fixed prefix before the code; on failure the code is returned unchanged.
    public static int parseSource(int code) {
        try {
            // Overflow past the int range throws NumberFormatException, so the code comes back
            // unchanged. A negative code does too: its minus sign lands after the prefix, where
            // parseInt can only accept it at index 0, so the result always equals the input.
            code = Integer.parseInt(XorDecoder.decode(new byte[]{}, 227) + String.valueOf(code)
            );
            return code;
        } catch (Exception ex) {
            return code;
        }
    }

    public static int parseCode(int code) {
        try {
            code = Integer.parseInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 61) + String.valueOf(code)
            );
            return code;
        } catch (Exception ex) {
            return code;
        }
    }

    public static int parseLevel(int code) {
        try {
            code = Integer.parseInt(XorDecoder.decode(new byte[]{}, 235) + String.valueOf(code)
            );
            return code;
        } catch (Exception ex) {
            return code;
        }
    }

    public static int parseState(int code) {
        try {
            code = Integer.parseInt(XorDecoder.decode(new byte[]{}, 127) + String.valueOf(code)
            );
            return code;
        } catch (Exception ex) {
            return code;
        }
    }

    public static int parseType(int code) {
        try {
            code = Integer.parseInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 219) + String.valueOf(code)
            );
            return code;
        } catch (Exception ex) {
            return code;
        }
    }

    public static String getMessage(int code, String message) {
        // A missing key makes SparseArray.get return null, and isEmpty treats null like the empty
        // string.
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        // Falls back to the caller's message both for unknown codes and for codes mapped to empty
        // text.
        if (TextUtils.isEmpty(msg)) {
            return message;
        }
        return msg;
    }

    public static String getMessageOrDefault(int code) {
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        // Same lookup as getMessage, but the fallback is a fixed decoded default instead of a
        // caller value.
        if (TextUtils.isEmpty(msg)) {
            return XorDecoder.decode(new byte[]{}, 236
            );
        }
        return msg;
    }

}
