/*
 * Builds random or time-based identifiers and hex digests from java.util.UUID and MessageDigest;
 * none of its methods keep state.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

public class IdGenerator {

    public static String createTimeId() {
        // Current milliseconds, a fixed separator, then a UUID with the fixed pattern removed.
        return System.currentTimeMillis() + XorDecoder.decode(new byte[]{}, 126) + IdGenerator.strippedUuid();
    }

    public static String hashText(String s) {
        // getBytes uses the platform default charset, and a null string throws.
        return hashHex(s.getBytes());
    }

    public static String hashHex(byte[] data) {
        StringBuffer sb = new StringBuffer();
        try {
            // The algorithm is picked by a fixed name; if lookup fails the exception is printed
            // and an empty string is returned.
            MessageDigest md = MessageDigest.getInstance(XorDecoder.decode(new byte[]{}, 134));
            md.update(data);
            byte b[] = md.digest();
            for (int i = 0; i < b.length; i++) {
                String hex = Integer.toHexString(b[i] & 0XFF);
                // Bytes below 16 give a single hex digit, for example 0x0A gives a, and get a
                // fixed prefix.
                if (hex.length() < 2) {
                    hex = XorDecoder.decode(new byte[]{}, 70) + hex;
                }
                sb.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String randomHash() {
        return hashText(UUID.randomUUID().toString());
    }

    public static String shortRandomId() {
        String target = randomHash();
        String result = target;
        // Keeps the first 16 characters; a shorter or empty digest is returned whole.
        if (!TextUtils.isEmpty(target) && target.length() >= 16) {
            result = target.substring(0, 16);
        }
        return result;
    }

    public static String strippedUuid() {
        return UUID.randomUUID().toString().replaceAll(XorDecoder.decode(new byte[]{}, 42), "");
    }
}
