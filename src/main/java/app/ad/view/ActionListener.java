/*
 * Receives download events (installed, progress, failure, finished) for one BaseTemplateAdView and
 * the TextView captured with it. Each callback is native and has only these two final fields as
 * state.
 */
package app.ad.view;

import app.sdk.feature.nativead.AdDownloadCallback;

import android.support.util.tlHwJcdc;
import android.widget.TextView;

public class ActionListener implements AdDownloadCallback.AdDownloadListener {
    public final BaseTemplateAdView templateView;
    public final TextView textView;

    static {
        tlHwJcdc.classes3Init0(736);
    }

    public ActionListener(BaseTemplateAdView templateView, TextView textView) {
        this.templateView = templateView;
        this.textView = textView;
    }

    @Override
    public native void appInstalled();

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int errorCode, String errorMsg);

    @Override
    public native void downloadFinished();
    
}
