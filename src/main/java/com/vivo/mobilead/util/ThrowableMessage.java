/*
 * Turns a possibly null Throwable into a message string that is never null.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

public class ThrowableMessage {

    /**
     * Returns the message of the given Throwable, or an empty string when
     * the Throwable is null or its message is empty.
     *
     * @param throwable the input Throwable (can be null)
     * @return a non-null message
     */
    public static String of(Throwable throwable) {
        if (throwable == null) return "";
        String msg = throwable.getMessage();
        // TextUtils.isEmpty treats null and "" alike, so both come back as the empty string.
        return !TextUtils.isEmpty(msg) ? msg : "";
    }
}
