// Stand-in for the ad SDK's event logger, which sends to the ad server: with no server it sends nothing.
package app.log;

public class LogListener {
    public final int eventId;

    public LogListener(int eventId) {
        this.eventId = eventId;
    }

    public void report(int code) {
    }
}
