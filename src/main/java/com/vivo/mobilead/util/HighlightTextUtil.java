/*
 * Colors a string in two tones: the first occurrence of the key gets the match color and the text
 * on both sides gets the common color.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class HighlightTextUtil {

    public static SpannableStringBuilder buildHighlightText(String sourceText, String keyFlag, String commonColor, String matchColor) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(sourceText);
        // Only the first occurrence is colored; if the key is absent the text is returned with no
        // spans, and the colors are never parsed.
        int keyIndex = sourceText.indexOf(keyFlag);
        if (keyIndex != -1) {
            //普通部分
            ForegroundColorSpan commonSpan = new ForegroundColorSpan(Color.parseColor(commonColor));
            spannable.setSpan(commonSpan, 0, keyIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //“匹配部分”
            ForegroundColorSpan matchSpan = new ForegroundColorSpan(Color.parseColor(matchColor));
            // For "abcXYdef" with key "XY", keyIndex is 3: common covers 0-3, match 3-5, common
            // 5-8.
            spannable.setSpan(matchSpan, keyIndex, keyIndex + keyFlag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //普通部分
            ForegroundColorSpan commonSpan2 = new ForegroundColorSpan(Color.parseColor(commonColor));
            spannable.setSpan(commonSpan2, keyIndex + keyFlag.length(), sourceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }


}
