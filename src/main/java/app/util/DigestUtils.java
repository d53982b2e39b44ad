/*
 * Hashes strings and files with MessageDigest and renders the digest as text by mapping each byte
 * to two entries of a sixteen-entry digit table. byteToHex splits a byte into high and low nibbles
 * that index hexDigits, toHex concatenates those pairs in order, and digestString and digestFile
 * feed toHex with digests of a string's encoded bytes or a file's contents. Failures are swallowed
 * rather than thrown.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class DigestUtils {
    /**
     * Indexed by nibble value 0 to 15, so byteToHex needs exactly sixteen entries in digit order.
     */
    public static final String[] hexDigits = {
        XorDecoder.decode(new byte[]{}, 0x89),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xbe),
        XorDecoder.decode(new byte[]{}, 0x12),
        XorDecoder.decode(new byte[]{}, 0x25),
        XorDecoder.decode(new byte[]{}, 0xa9),
        XorDecoder.decode(new byte[]{}, 0x2a),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x12),
        XorDecoder.decode(new byte[]{}, 0xc4),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xec),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xb2),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x69),
        XorDecoder.decode(new byte[]{}, 0xbb),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xd0),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x73),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xa4),
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xc8)
    };

    
    public static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so negatives are shifted into 0..255; for example -1 becomes 255,
        // giving d1 = 15 and d2 = 15.
        if (n < 0) n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return DigestUtils.hexDigits[d1] + DigestUtils.hexDigits[d2];
    }

    public static String toHex(byte[] digest) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            sb.append(DigestUtils.byteToHex(digest[i]));
        }
        return sb.toString();
    }

    
    public static String digestString(String s) {
        String hex = null;
        try {
            // hex holds a copy of the input until hashing succeeds, so a failure in getInstance or
            // getBytes returns the unhashed text, and a null s returns null.
            hex = new String(s);
            MessageDigest messageDigest = MessageDigest.getInstance(XorDecoder.decode(new byte[]{}, 0x41));
            byte[] digest = messageDigest.digest(hex.getBytes(XorDecoder.decode(new byte[]{}, 0xd4)));
            hex = DigestUtils.toHex(digest);
        } catch (Exception ignored) {
        }
        return hex;
    }

    public static String digestFile(File file) {
        // A null or missing file yields an empty string rather than a hash.
        if (file == null || !file.exists()) {
            return "";
        }

        FileInputStream fis = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x91));
            int BUFFER_SIZE = 16384;
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            fis = new FileInputStream(file);
            // Each chunk of up to 16384 bytes is folded into the running digest; read returns -1
            // at end of file, which ends the loop.
            while ((length = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            byte[] digest = messageDigest.digest();
            return DigestUtils.toHex(digest);
        } catch (Exception ignored) {
            return "";
        } finally {
            // Closing in finally releases the file handle on success and failure alike; a close
            // error is ignored so it cannot replace the returned value.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
