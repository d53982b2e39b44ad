/*
 * Callbacks a landing page view uses to report visibility changes, tap results and close requests.
 */
package app.ads.sdk.lib.core.video.layout.landing.page;

import app.ads.sdk.lib.core.result.ResultInfo;

public interface IViewListener {
    void onShow();

    void onHide();

    void onResult(ResultInfo info, boolean fromLandingPage);

    void onClose();
}
