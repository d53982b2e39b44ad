/*
 * Holds only an empty nested EventListener marker interface.
 */
package app.net.ads.handler;

public class EventHandlerBase {

    public interface EventListener {
    }
}
