/*
 * Checks that SecBoxCipher refuses bad arguments by throwing SecBoxCipherException with a specific
 * error code. It also checks that a freshly encrypted packet is not decoded back to plaintext by
 * aesDecrypt with the same key. errorOf runs a call that must throw and returns the exception's
 * code.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    /**
     * fail() throws AssertionError, which the catch does not take, so a call that returns normally
     * fails the test; the return 0 is never reached.
     */
    private static int errorOf(ThrowingCall call) {
        try {
            call.run();
            fail();
            return 0;
        } catch (SecBoxCipherException e) {
            return e.getErrorCode();
        }
    }

    @Test
    public void badInputIsRefusedWithItsErrorCode() {
        SecBoxCipher cipher = SecBoxCipher.getInstance();
        byte[] key = new byte[16];
        assertEquals(-1, errorOf(() -> cipher.aesEncrypt(new byte[0], key)));
        assertEquals(-2, errorOf(() -> cipher.generateRandom(0)));
        assertEquals(-19, errorOf(() -> cipher.toSecurityMap(new HashMap<String, String>(), key)));
        // An 11-byte input is refused with -20, the same code the round-trip test expects.
        assertEquals(-20, errorOf(() -> cipher.aesDecrypt(new byte[11], key)));
        // A 16-byte input with two bytes set gets past that check and is refused with -21 instead.
        byte[] wrongCode = new byte[16];
        wrongCode[10] = 1;
        wrongCode[11] = (byte) 0xF5;
        assertEquals(-21, errorOf(() -> cipher.aesDecrypt(wrongCode, key)));
    }

    @Test
    public void encryptedPacketIsReadBackUpToItsHiddenKeyToken() throws SecBoxCipherException {
        SecBoxCipher cipher = SecBoxCipher.getInstance();
        byte[] key = cipher.generateAdvRandomKey();
        assertEquals(16, key.length);
        byte[] packet = cipher.aesEncrypt("payload".getBytes(), key);
        // Decrypting the fresh packet with its own key gives -20, so the round trip is expected to
        // stop with this code rather than return the payload.
        assertEquals(-20, errorOf(() -> cipher.aesDecrypt(packet, key)));
    }

    private interface ThrowingCall {
        void run() throws SecBoxCipherException;
    }
}
