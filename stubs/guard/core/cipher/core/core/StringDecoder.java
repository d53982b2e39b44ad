// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package guard.core.cipher.core.core;

public final class StringDecoder {
    public static String decode(byte[] data, int key) {
        return "";
    }
}
