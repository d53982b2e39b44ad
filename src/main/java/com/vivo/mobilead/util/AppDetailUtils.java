/*
 * Treats an ad as having usable detail only when it is non-null and its action text is non-empty.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;

public class AppDetailUtils {
    public static boolean isValid(AdInfo detail) {
        return detail != null && !TextUtils.isEmpty(detail.getActionText());
    }
}
