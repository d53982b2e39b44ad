// Stand-in for the outside ad SDK's native method table (JNI, not in the source): every call answers as absent (null, 0, false, nothing done).
package yaq;

public class gdtadv {
    public static Object getobjresult(int id, int flag, Object... args) {
        return null;
    }

    public static int getIresult(int id, int flag, Object... args) {
        return 0;
    }

    public static float getFresult(int id, int flag, Object... args) {
        return 0f;
    }

    public static boolean getZresult(int id, int flag, Object... args) {
        return false;
    }

    public static void getVresult(int id, int flag, Object... args) {
    }
}
