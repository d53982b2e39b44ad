// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package stringcrypt.runtime.codec.text.decode;

public final class StringDecoder {
    public static String decode(byte[] data, int key) {
        return "";
    }
}
