// Stand-in for the string-hiding runtime (not in the source): decodes nothing and returns "".
package OOo0o.oOoo.o0OOoO.oOoo.oOoo;

public final class oOoo {
    public static String oOoo(byte[] data, int key) {
        return "";
    }
}
