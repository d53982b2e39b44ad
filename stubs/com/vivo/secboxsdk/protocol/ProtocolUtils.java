// Stand-in for the secbox SDK's packet helpers (not in the source): reads a two-byte big-endian code.
package com.vivo.secboxsdk.protocol;

public final class ProtocolUtils {
    public static int readCode(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            return -1;
        }
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
