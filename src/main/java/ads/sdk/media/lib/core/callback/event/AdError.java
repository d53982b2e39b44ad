/*
 * Immutable error record holding a player-origin flag, an error code, a cause exception and a
 * separate report code, all set once in the constructor.
 */
package ads.sdk.media.lib.core.callback.event;

public class AdError {
    public final boolean fromPlayer;
    public final int code;
    public final Exception exception;
    public final int reportCode;

    public AdError(boolean fromPlayer, int code, Exception exception, int reportCode) {
        this.fromPlayer = fromPlayer;
        this.code = code;
        this.exception = exception;
        this.reportCode = reportCode;
    }
}
