package com.vivo.mobilead.antifraud.codec;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

/**
 * 字符串编码工具类
 */
public final class StringCodec {

    /**
     * 检查字符串是否为空
     * @param str 待检查字符串
     * @return true-空 false-非空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 检查字符串是否非空
     * @param str 待检查字符串
     * @return true-非空 false-空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 比较两个字符串是否相等
     * @param str1 字符串1
     * @param str2 字符串2
     * @return true-相等 false-不相等
     */
    public static boolean equals(String str1, String str2) {
        return TextUtils.equals(str1, str2);
    }

    /**
     * 用当前时间戳和随机数生成字符串
     * @return 格式化后的字符串
     */
    public static String buildTimestampNonce() {
        return String.format(
                Locale.CHINA,
                XorDecoder.decode(new byte[]{}, 154),
                System.currentTimeMillis(),
                new Random().nextInt(100000)
        );
    }

    /**
     * 随机生成指定长度的小写字母
     * @param length 长度
     * @return 随机字母字符串
     */
    private static String randomLetters(int length) {
        char[] chars = new char[length];
        Random r = new Random();
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (97 + r.nextInt(26));
        }
        return new String(chars);
    }

    /**
     * 将字符串取反后转十六进制
     * @param input 输入字符串
     * @return 十六进制字符串
     */
    private static String encodeInvertedHex(String input) {
        byte[] inverted = invertBytes(input.getBytes());
        StringBuilder sb = new StringBuilder(inverted.length << 1);
        for (int b : inverted) {
            int v = b;
            while (v < 0) v += 256;
            if (v < 16) sb.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 157));
            sb.append(Integer.toString(v, 16));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组
     * @param hexStr 十六进制字符串
     * @return 字节数组
     */
    private static byte[] hexToBytes(String hexStr) {
        byte[] src = hexStr.getBytes();
        int len = src.length;
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String hex = new String(src, i, 2);
            result[i / 2] = (byte) Integer.parseInt(hex, 16);
        }
        return result;
    }

    /**
     * 字节数组取反
     * @param bytes 字节数组
     * @return 取反后的字节数组
     */
    private static byte[] invertBytes(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) ~bytes[i];
        }
        return out;
    }

    /**
     * 将字节数组转为十六进制字符串
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (int v : bytes) {
            while (v < 0) v += 256;
            if (v < 16) sb.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 242));
            sb.append(Integer.toString(v, 16));
        }
        return sb.toString();
    }

    /**
     * 解码取反十六进制字符串
     * @param hexStr 十六进制字符串
     * @return 解码后的字符串
     */
    public static String decodeInvertedHex(String hexStr) {
        return new String(invertBytes(hexToBytes(hexStr)));
    }

    /**
     * 检查字符串是否为空白字符
     * @param str 待检查字符串
     * @return true-为空白 false-非空白
     */
    private static boolean isBlank(String str) {
        return isEmpty(trimOrNull(str));
    }

    /**
     * 检查字符串是否非空白
     * @param str 待检查字符串
     * @return true-非空白 false-为空白
     */
    private static boolean isNotBlank(String str) {
        return isNotEmpty(trimOrNull(str));
    }

    /**
     * 字符串去首尾空格，空值返回null
     * @param str 原字符串
     * @return 处理后的字符串
     */
    private static String trimOrNull(String str) {
        if (str == null) {
            return null;
        } else {
            return str.trim();
        }
    }

    /**
     * 空值返回空字符串
     * @param str 原字符串
     * @return 处理后的字符串
     */
    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
