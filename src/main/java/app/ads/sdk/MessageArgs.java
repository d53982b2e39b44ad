/*
 * Pairs an int kind with the argument array passed to the constructor; that array is kept as
 * passed, not copied.
 */
package app.ads.sdk;

public class MessageArgs {
    private final int kind;
    private final Object[] args;

    public MessageArgs(int kind, Object... args) {
        this.kind = kind;
        this.args = args;
    }

    public int getKind() {
        return kind;
    }

    public Object[] getArgs() {
        return args;
    }
}
