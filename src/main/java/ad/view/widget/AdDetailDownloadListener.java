package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.widget.TextView;

import app.sdk.feature.nativead.AdDownloadCallback;

public class AdDetailDownloadListener implements AdDownloadCallback.AdDownloadListener {
    public final TextView textView;
    public final AdDetailView detailView;

    static {
        tlHwJcdc.classes3Init0(263);
    }

    public AdDetailDownloadListener(AdDetailView adDetailView, TextView textView) {
        this.detailView = adDetailView;
        this.textView = textView;
    }

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFinished();

    @Override
    public native void downloadFailed(int code, String errorMsg);

    @Override
    public native void appInstalled();
}
