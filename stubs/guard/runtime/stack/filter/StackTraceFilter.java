// Stand-in for the protector runtime's stack-trace filter (not in the source); passes the frames through.
package guard.runtime.stack.filter;

public class StackTraceFilter {
    public static StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        return stackTrace;
    }
}
