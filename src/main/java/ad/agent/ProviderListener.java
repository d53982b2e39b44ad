/*
 * Implements EventHandlerBase.EventListener and declares only a constructor, which keeps no
 * reference to the AdProvider it receives.
 */
package ad.agent;

import app.net.ads.handler.EventHandlerBase;

public class ProviderListener implements EventHandlerBase.EventListener {

    public ProviderListener(AdProvider provider) {
    }
}
