// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package app.lib.crypto.text.decoder;

public final class StringDecoder {
    public static String decryptFromBase64(byte[] data, int key) {
        return "";
    }
}
