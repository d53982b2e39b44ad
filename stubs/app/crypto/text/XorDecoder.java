// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package app.crypto.text;

public final class XorDecoder {
    public static String decode(byte[] data, int key) {
        return "";
    }

    public static String decrypt(byte[] data, int key) {
        return "";
    }

    public static String decryptFromBase64(byte[] data, int key) {
        return "";
    }
}
