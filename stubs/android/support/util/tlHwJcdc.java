// Stand-in for the protector's runtime (its payload is not in the source): registers nothing, so packed native methods stay unbound.
package android.support.util;

public final class tlHwJcdc {
    public static void classes3Init0(int index) {
    }
}
