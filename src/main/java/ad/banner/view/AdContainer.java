/*
 * Exposes an ad view's root view and config alongside event delivery.
 */
package ad.banner.view;

import ad.render.engine.core.AdConfig;

import android.view.View;

public interface AdContainer extends EventSink {
    View getRootView();
    AdConfig getConfig();
}
