// Stand-in for the protector runtime's logger (not in the source); logs nothing.
package guard.runtime.util.log.impl;

public class LogUtil {
    public static void log(String tag, String msg) {
    }
}
