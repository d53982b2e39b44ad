// Stand-in for the secbox SDK's JNI crypto (native library not in the source): as an absent library, computes nothing and answers null.
package com.vivo.secboxsdk.jni;

public final class SecBoxNative {
    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] nonce) {
        return null;
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key, byte[] nonce) {
        return null;
    }

    public static byte[] rsaEncrypt(byte[] key) {
        return null;
    }
}
