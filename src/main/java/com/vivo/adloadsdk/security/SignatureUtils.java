/*
 * Checks a Base64 signature over a byte array against a public key decoded from a constant, and
 * reads whole files into memory so their bytes can be passed to that check. verify parses the key
 * through PublicKeyLoader on every call, so nothing is cached between calls.
 */
package com.vivo.adloadsdk.security;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

public class SignatureUtils {

    public static boolean verify(byte[] data, String base64Sig)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // The key is parsed anew on each call, and a failure there propagates as
        // InvalidKeySpecException or NoSuchAlgorithmException.
        PublicKey publicKey = PublicKeyLoader.parsePublicKey(XorDecoder.decode(new byte[]{}, 82));

        Signature signature = Signature.getInstance(StringDecryptorKt.decryptFromBase64(new byte[]{}, 6));
        signature.initVerify(publicKey);
        signature.update(data);
        // base64Sig must not be null. A signature that does not match gives false, while a
        // signature that is encoded wrongly for the algorithm can throw SignatureException
        // instead.
        return signature.verify(Base64.decode(base64Sig.getBytes(), Base64.DEFAULT));
    }

    public static byte[] readFileBytes(File file) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read returns -1, so the whole file ends
            // up on the heap.
            while ((length = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }

            return byteArrayOutputStream.toByteArray();
        }
    }

}
