/*
 * Receives download callbacks on behalf of a BannerAdView, holding that banner and a TextView
 * fixed at construction. All four callbacks are native: failure with a code and message, progress
 * as a percent, completion, and installation.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.widget.TextView;

import app.sdk.feature.nativead.AdDownloadCallback.AdDownloadListener;

public class DownloadStatusListener implements AdDownloadListener {
    public final BannerAdView banner;
    public final TextView textView;

    static {
        tlHwJcdc.classes3Init0(1033);
    }

    public DownloadStatusListener(BannerAdView banner, TextView textView) {
        this.banner = banner;
        this.textView = textView;
    }

    @Override
    public native void downloadFailed(int code, String errMsg);

    @Override
    public native void downloadActive(int percent);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();
}
