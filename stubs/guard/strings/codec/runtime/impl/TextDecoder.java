// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package guard.strings.codec.runtime.impl;

public final class TextDecoder {
    public static String decode(byte[] data, int key) {
        return "";
    }
}
