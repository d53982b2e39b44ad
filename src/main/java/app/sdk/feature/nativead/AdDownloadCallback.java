/*
 * Subclasses supply the title, description, button text and media view; the base keeps the context
 * and ad parameters it was built with, and the listener interface reports download progress,
 * completion, failure and install.
 */
package app.sdk.feature.nativead;

import android.content.Context;
import android.view.View;

import ad.agent.AdParam;

/**
 * A loaded native ad: its texts and media view, and the callbacks for its download and views.
 */
public abstract class AdDownloadCallback {
    public final Context context;
    public final AdParam adParam;

    public interface AdDownloadListener {
        void downloadActive(int progress);

        void downloadFinished();

        void downloadFailed(int code, String errorMsg);

        void appInstalled();
    }

    public interface VideoController {
    }

    public interface RegistrarCallback {
    }

    public interface ViewRegisterCallback {
    }

    public static class PageActions {
        public enum GuideAction {
            INTRODUCE, PERMISSION, PRIVACY
        }
    }

    public AdDownloadCallback(Context context, AdParam adParam) {
        this.context = context;
        this.adParam = adParam;
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getButtonText();

    public abstract View getMediaView();

    /**
     * Implemented in native code, so its library must be loaded before the first call or an
     * UnsatisfiedLinkError is thrown.
     */
    public native void onViewClick(PageActions.GuideAction action, View view);
}
