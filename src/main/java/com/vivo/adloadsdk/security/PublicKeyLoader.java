/*
 * Turns a Base64 string into a PublicKey. The text is decoded with Android's default Base64 flags,
 * wrapped as an X.509 key spec, and handed to a KeyFactory whose algorithm name is decoded from a
 * constant at run time.
 */
package com.vivo.adloadsdk.security;

import app.crypto.text.StringDecryptorKt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyLoader {
    public static PublicKey parsePublicKey(String publicKeyBase64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] encodedKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126));
        // A key that does not fit the spec or the algorithm fails here with
        // InvalidKeySpecException; null is never returned.
        return keyFactory.generatePublic(keySpec);
    }
}
