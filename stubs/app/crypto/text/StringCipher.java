// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package app.crypto.text;

public final class StringCipher {
    public static String decrypt(byte[] data, int key) {
        return "";
    }
}
