// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package guard.core.text.core.core;

public final class AltStringDecoder {
    public static String decode(byte[] data, int key) {
        return "";
    }
}
