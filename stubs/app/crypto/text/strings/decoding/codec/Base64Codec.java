// Stand-in for the string-hiding runtime's codec (not in the source): decodes nothing and returns an empty array.
package app.crypto.text.strings.decoding.codec;

public final class Base64Codec {
    public static byte[] decode(byte[] data, int flags) {
        return new byte[0];
    }
}
