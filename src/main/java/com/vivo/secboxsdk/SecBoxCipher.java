/*
 * Turns data into encrypted packets and back by combining native AES and RSA calls with a packet
 * format. Encryption draws a fresh 16-byte nonce, AES-encrypts the data in native code,
 * RSA-encrypts the key, and serializes all three with EncryptedPacket. Decryption checks a status
 * code inside the packet, parses it with PacketParser, and passes the body and nonce to native
 * AES. Higher-level helpers encrypt a JSON string, a parameter map or a URL query. They return
 * URL-safe Base64 inside a one-entry map, a JSON object, a rebuilt URL or joined bytes. Failures
 * become SecBoxCipherException with a numeric code, and getInstance shares one lazily created
 * instance.
 */
package com.vivo.secboxsdk;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.util.QueryCodec;
import com.vivo.secboxsdk.util.HashUtil;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.protocol.ProtocolUtils;
import com.vivo.secboxsdk.protocol.EncryptedPacket;
import com.vivo.secboxsdk.util.SecLog;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecBoxCipher {
    public static final String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 120);
    /**
     * 11 is the Android Base64 flag set URL_SAFE (8) + NO_WRAP (2) + NO_PADDING (1): the output
     * uses '-' and '_', has no line breaks and no trailing '='. Every encode and decode below
     * passes the same literal 11, so encrypted text round-trips between them.
     */
    public static final int BASE64_FLAG = 11;
    /**
     * Holds the shared instance that getInstance creates on first use; the class keeps no
     * per-instance state, so every caller can use the same object.
     */
    private static SecBoxCipher secBoxCipher;

    /**
     * Checks the input, reads its status code and parses it into header, body and nonce, then
     * decrypts with the caller's key. Error codes: -1 for empty input or key, -20 for a short
     * packet or a missing header or key token, -21 for a wrong status code, -23 for a missing
     * body.
     */
    private byte[] aesDecryptImpl(byte[] src, byte[] key) throws SecBoxCipherException {
        if (HashUtil.isEmptyBytes(src) || HashUtil.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 163), -1);
        }
        byte[] header = new byte[2];
        // Reading the two code bytes at offsets 10 and 11 needs at least 12 bytes. An 11-byte
        // array is rejected here with -20, before arraycopy could throw out of bounds.
        if (src.length < 12) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 38), -20);
        }
        // two-byte code at offset 10 of the packet
        System.arraycopy(src, 10, header, 0, 2);
        int errorCode = ProtocolUtils.readCode(header);
        // Only code 500 lets decryption go on. Any other value, for example 404, is put into the
        // exception message with code -21, and the rest of the packet is never parsed.
        if (errorCode != 500) {
            throw new SecBoxCipherException(new StringBuilder(XorDecoder.decode(new byte[]{}, 6)).append(errorCode).append(XorDecoder.decode(new byte[]{}, 229)).toString(), -21);
        }
        // PacketParser works on the whole byte array, including the 12 bytes already checked, and
        // supplies the header, body, nonce, encrypted key and other parts used below.
        PacketParser content = new PacketParser(src);
        CryptoHeader headerInfo = content.getHeader();
        if (headerInfo == null) {
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119), XorDecoder.decode(new byte[]{}, 240));
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 86), -20);
        }
        String keyToken = headerInfo.getKeyToken();
        if (TextUtils.isEmpty(keyToken)) {
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 108), StringDecryptorKt.decryptFromBase64(new byte[]{}, 2));
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 231), -20);
        }
        byte[] source = content.getBody();
        if (source == null) {
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 169), StringDecryptorKt.decryptFromBase64(new byte[]{}, 202));
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 148), -23);
        }
        // The arguments are in the same order aesEncryptImpl uses to build a packet: key token,
        // key version, encrypt type, ciphertext, nonce and encrypted key.
        EncryptedPacket packet = new EncryptedPacket(keyToken, headerInfo.getKeyVersion(), headerInfo.getEncryptType(), source, content.getIv(), content.getEncryptedKey());
        packet.setSignature(content.getSignature());
        packet.setReserved(content.getReserved());
        packet.setPadding(content.getPadding());
        // The AES key passed to native code is the caller's key argument, and the nonce comes from
        // the parsed packet. The native result is returned unchanged.
        return SecBoxNative.aesDecrypt(packet.getCipherText(), key, packet.getNonce());
    }

    /**
     * A new 16-byte nonce is drawn on every call, so encrypting the same data twice gives
     * different packets. The packet gets a constant token, key version 1 and encrypt type 19. It
     * also holds the native AES ciphertext, the nonce and the key encrypted by native RSA.
     */
    private byte[] aesEncryptImpl(byte[] data, byte[] key) throws SecBoxCipherException {
        byte[] nonce = generateRandom(16);
        return new EncryptedPacket(StringDecryptorKt.decryptFromBase64(new byte[]{}, 229), 1, 19, SecBoxNative.aesEncrypt(data, key, nonce), nonce, SecBoxNative.rsaEncrypt(key)).toBytes();
    }

    /**
     * Double-checked lazy creation: the first null check skips the lock once the instance exists.
     * The second check, under the class lock, keeps two threads that both saw null from creating
     * two instances.
     */
    public static SecBoxCipher getInstance() {
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        return secBoxCipher;
    }

    public static String getSdkName() {
        return XorDecoder.decode(new byte[]{}, 2);
    }

    public static int getSdkVersion() {
        return 1;
    }

    /**
     * Encrypts the JSON text's bytes through aesEncrypt and returns a map with one entry whose
     * value is the URL-safe Base64 of the packet. It returns null when encryption yields null or
     * no bytes, so toSecurityJson must handle a null map. Empty JSON gives -19 and an unknown
     * charset gives -26. A SecBoxCipherException is logged and rethrown as is; any other Throwable
     * is wrapped with -1000.
     */
    private Map<String, String> json2SecurityMap(String json, byte[] key) throws SecBoxCipherException {
        Throwable th;
        if (TextUtils.isEmpty(json)) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 7), -19);
        }
        Map<String, String> resMap = null;
        try {
            // getBytes with a charset name throws UnsupportedEncodingException when the platform
            // does not know that name; the first catch turns this into -26.
            byte[] result = aesEncrypt(json.getBytes(XorDecoder.decode(new byte[]{}, 127)), key);
            if (result == null || result.length == 0) {
                return null;
            }
            resMap = new HashMap();
            resMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 241), Base64.encodeToString(result, 11));
            return resMap;
        } catch (UnsupportedEncodingException e) {
            UnsupportedEncodingException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 82));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), stringBuilder.toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -26);
        } catch (SecBoxCipherException e4) {
            StringBuilder stringBuilder2 = new StringBuilder(XorDecoder.decode(new byte[]{}, 70));
            stringBuilder2.append(e4.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 73), stringBuilder2.toString());
            throw e4;
        } catch (Throwable th2) {
            th = th2;
            StringBuilder stringBuilder3 = new StringBuilder(XorDecoder.decode(new byte[]{}, 12));
            stringBuilder3.append(th.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 68), stringBuilder3.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Copies each map entry into a JSONObject in key-list order; with sortKeys the keys are put in
     * natural String order first. A JSONException is logged and gives an empty string, not an
     * exception, so callers get "" on failure.
     */
    private String map2Json(Map<String, String> dataMap, boolean sortKeys) {
        try {
            List<String> keyList = new ArrayList(dataMap.keySet());
            if (sortKeys) {
                Collections.sort(keyList);
            }
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < keyList.size(); i++) {
                String key = (String) keyList.get(i);
                jsonObject.put(key, (String) dataMap.get(key));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            JSONException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 167));
            stringBuilder.append(e2.getMessage());
            SecLog.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169), stringBuilder.toString(), e2);
            return "";
        }
    }

    /**
     * Null or empty input is rejected with -1 before hashing; otherwise HashUtil.bytesDigest gives
     * the returned string.
     */
    private String sha256Impl(byte[] src) throws SecBoxCipherException {
        if (!HashUtil.isEmptyBytes(src)) {
            return HashUtil.bytesDigest(src);
        }
        throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 192), -1);
    }

    /**
     * Turns the parameters into query text with QueryCodec.buildQuery and encrypts its bytes. It
     * returns one Base64 entry, built the same way as json2SecurityMap, with the same error codes.
     * A null or empty map is rejected with -19 before anything is encrypted.
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> params, byte[] key) throws SecBoxCipherException {
        Throwable th;
        if (params == null || params.size() == 0) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), -19);
        }
        Map<String, String> resMap = null;
        try {
            byte[] result = aesEncrypt(QueryCodec.buildQuery(params).getBytes(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202)), key);
            if (result == null || result.length == 0) {
                return null;
            }
            resMap = new HashMap();
            resMap.put(XorDecoder.decode(new byte[]{}, 92), Base64.encodeToString(result, 11));
            return resMap;
        } catch (UnsupportedEncodingException e) {
            UnsupportedEncodingException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 25));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 220), stringBuilder.toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -26);
        } catch (SecBoxCipherException e4) {
            StringBuilder stringBuilder2 = new StringBuilder(XorDecoder.decode(new byte[]{}, 176));
            stringBuilder2.append(e4.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 14), stringBuilder2.toString());
            throw e4;
        } catch (Throwable th2) {
            th = th2;
            StringBuilder stringBuilder3 = new StringBuilder(XorDecoder.decode(new byte[]{}, 73));
            stringBuilder3.append(th.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), stringBuilder3.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Splits the URL into the path before a marker and a parameter map, encrypts the rebuilt
     * query, and formats the path with the Base64 packet. Unlike the map helpers, an empty
     * encryption result gives "" rather than null. Empty input gives -1; a missing path or query
     * gives -19.
     */
    private String toSecurityUrlImpl(String src, byte[] key) throws SecBoxCipherException {
        String uriPath = null;
        if (TextUtils.isEmpty(src)) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 245), -1);
        }
        // The double negation is true only when src is non-empty and contains the marker. Without
        // the marker uriPath stays null and the next check throws -19.
        if (!(TextUtils.isEmpty(src) || !src.contains(XorDecoder.decode(new byte[]{}, 8)))) {
            // split takes a regular expression, and the limit of 2 splits only at the first match.
            // For "a?b?c" split on a "?" pattern it would give "a" and "b?c"; only the part before
            // the first match is kept as the path.
            uriPath = src.split(StringDecryptorKt.decryptFromBase64(new byte[]{}, 206), 2)[0];
        }
        if (TextUtils.isEmpty(uriPath)) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 77), -19);
        }
        // The whole URL, path included, goes to parseQuery; whatever it cannot turn into
        // parameters leaves the map empty, which is rejected with -19.
        Map<String, String> tempMap = QueryCodec.parseQuery(src);
        Map<String, String> tempMap2 = tempMap;
        if (tempMap == null || tempMap.size() == 0) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 207), -19);
        }
        Throwable th;
        StringBuilder stringBuilder;
        try {
            byte[] result = aesEncrypt(QueryCodec.buildQuery(tempMap2).getBytes(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28)), key);
            if (result != null) {
                if (result.length != 0) {
                    return String.format(StringDecryptorKt.decryptFromBase64(new byte[]{}, 92), uriPath, Base64.encodeToString(result, 11));
                }
            }
            return "";
        } catch (UnsupportedEncodingException e) {
            UnsupportedEncodingException e2 = e;
            stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 73));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 68), stringBuilder.toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -26);
        } catch (SecBoxCipherException e4) {
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 10));
            stringBuilder2.append(e4.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 37), stringBuilder2.toString());
            throw e4;
        } catch (Throwable th2) {
            th = th2;
            stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193));
            stringBuilder.append(th.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 197), stringBuilder.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Public entry for raw packet decryption. A SecBoxCipherException from aesDecryptImpl keeps
     * its code; any other failure, such as one from PacketParser or native code, is logged and
     * wrapped with -1000.
     */
    public byte[] aesDecrypt(byte[] src, byte[] key) throws SecBoxCipherException {
        try {
            return aesDecryptImpl(src, key);
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 87));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 50), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 107));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 238), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Reverses aesEncryptToString: decodes URL-safe Base64, decrypts the packet, and turns the
     * plain bytes into a String with the platform default charset. Base64 errors keep their -1 or
     * -17 code because they arrive as SecBoxCipherException.
     */
    public String aesDecryptFromString(String src, byte[] key) throws SecBoxCipherException {
        try {
            return new String(aesDecrypt(base64URLSafeDecode(src), key));
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 195));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(XorDecoder.decode(new byte[]{}, 63));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 108), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Checks the arguments before the try, so a null or empty src or key throws -1 straight away
     * without the wrapper's log line. Every other helper that encrypts goes through this method.
     */
    public byte[] aesEncrypt(byte[] src, byte[] key) throws SecBoxCipherException {
        if (HashUtil.isEmptyBytes(src) || HashUtil.isEmptyBytes(key)) {
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 38), -1);
        }
        try {
            return aesEncryptImpl(src, key);
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 160));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 83), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 225));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 117), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    public String aesEncryptToString(String src, byte[] key) throws SecBoxCipherException {
        try {
            // getBytes() uses the platform default charset, as the reverse String constructor in
            // aesDecryptFromString does. A null src throws NullPointerException here, which the
            // Throwable branch reports with -1000.
            return base64URLSafeEncode(aesEncrypt(src.getBytes(), key));
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 6));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 75), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(XorDecoder.decode(new byte[]{}, 157));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 26), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Decodes with the same flag 11 used for encoding. Empty input gives -1. Malformed Base64
     * raises an exception in the Android decoder, which is logged and replaced by a new exception
     * with code -17 that does not carry the original cause.
     */
    public byte[] base64URLSafeDecode(String src) throws SecBoxCipherException {
        try {
            if (HashUtil.isEmpty(src)) {
                throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 218), -1);
            }
            return Base64.decode(src, 11);
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 147));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 212), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 153), stringBuilder2.toString());
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134), -17);
        }
    }

    /**
     * Null or empty data gives -1; any other input is encoded URL-safe, without padding or line
     * breaks.
     */
    public String base64URLSafeEncode(byte[] data) throws SecBoxCipherException {
        try {
            if (!HashUtil.isEmptyBytes(data)) {
                return Base64.encodeToString(data, 11);
            }
            throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 81), -1);
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 230));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 1));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Same as aesDecryptFromString: the response must be the URL-safe Base64 of a packet, and
     * appKey is used directly as the AES key.
     */
    public String decryptResponse(String response, byte[] appKey) throws SecBoxCipherException {
        return aesDecryptFromString(response, appKey);
    }

    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // 16 random bytes, the same size as the nonce made for each packet.
        return generateRandom(16);
    }

    /**
     * Zero or a negative size throws -2 with the size in the message, for example -2 for
     * generateRandom(0). A new SecureRandom fills each buffer.
     */
    public byte[] generateRandom(int size) throws SecBoxCipherException {
        if (size <= 0) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159).concat(String.valueOf(size)), -2);
        }
        SecureRandom random = new SecureRandom();
        byte[] buffer = new byte[size];
        random.nextBytes(buffer);
        return buffer;
    }

    public String sha256(byte[] data) throws SecBoxCipherException {
        try {
            return sha256Impl(data);
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 179));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 192), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 220));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 18), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Encrypts through the public toSecurityMap and writes each key and value with a separator
     * between them. Every pair except the last is followed by a second separator.
     * toSecurityMapImpl returns exactly one entry, so the loop runs once with i == 0 == size - 1
     * and only the last-pair branch is used. The text is turned into bytes with the default
     * charset.
     */
    public byte[] toSecurityBytes(Map<String, String> params, byte[] key) throws SecBoxCipherException {
        if (params == null || params.size() == 0) {
            throw new SecBoxCipherException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81), -19);
        }
        try {
            Map<String, String> secBytes = toSecurityMap(params, key);
            List<String> keyList = new ArrayList(secBytes.keySet());
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < keyList.size(); i++) {
                String key2 = (String) keyList.get(i);
                String value = (String) secBytes.get(key2);
                if (i == keyList.size() - 1) {
                    result.append(key2).append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 29)).append(value);
                } else {
                    result.append(key2).append(XorDecoder.decode(new byte[]{}, 182)).append(value).append(XorDecoder.decode(new byte[]{}, 184));
                }
            }
            return result.toString().getBytes();
        } catch (SecBoxCipherException e) {
            SecBoxCipherException e2 = e;
            StringBuilder stringBuilder = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72));
            stringBuilder.append(e2.getMessage());
            SecLog.errorLog(XorDecoder.decode(new byte[]{}, 39), stringBuilder.toString());
            throw e2;
        } catch (Throwable e3) {
            Throwable th = e3;
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 230));
            stringBuilder2.append(th.getMessage());
            SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), stringBuilder2.toString());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * Builds the one-entry map and writes it as JSON text without sorting; a null map from
     * json2SecurityMap is logged and gives null rather than an exception. map2Json can still give
     * "" if JSON building fails.
     */
    public String toSecurityJson(String jsonStr, byte[] key) throws SecBoxCipherException {
        Map<String, String> dataMap = json2SecurityMap(jsonStr, key);
        if (dataMap != null) {
            return map2Json(dataMap, false);
        }
        SecLog.errorLog(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0), StringDecryptorKt.decryptFromBase64(new byte[]{}, 70));
        return null;
    }

    /**
     * Straight delegate, so its error codes are the ones from toSecurityMapImpl.
     */
    public Map<String, String> toSecurityMap(Map<String, String> params, byte[] key) throws SecBoxCipherException {
        return toSecurityMapImpl(params, key);
    }

    /**
     * Straight delegate, so the URL passed in must hold a path, a marker and parameters, as
     * toSecurityUrlImpl checks.
     */
    public String toSecurityUrl(String url, byte[] key) throws SecBoxCipherException {
        return toSecurityUrlImpl(url, key);
    }
}
