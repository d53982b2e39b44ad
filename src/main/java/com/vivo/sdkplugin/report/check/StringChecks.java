package com.vivo.sdkplugin.report.check;

import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringChecks {

    /**
     * 判断一个内容是否包含标记并符合格式
     * @param v 内容需要做判空
     * @return true ：符合  false ：不符合
     */
    public static boolean matchesMarkedFormat(String v) {
        if(TextUtils.isEmpty(v) || !v.contains(XorDecoder.decode(new byte[]{},178))) {
            return false;
        }
        Pattern p =
                Pattern.compile(XorDecoder.decode(new byte[]{},165));

        Matcher m = p.matcher(v);
        return m.matches();
    }

    /**
     * 判断一个内容是否符合格式
     * @param v 内容需要做判空
     * @return true ：符合  false ：不符合
     */
    public static boolean matchesPlainFormat(String v) {
        Pattern p = Pattern.compile(XorDecoder.decode(new byte[]{},8));

        Matcher m = p.matcher(v);
        return m.matches();
    }
}
