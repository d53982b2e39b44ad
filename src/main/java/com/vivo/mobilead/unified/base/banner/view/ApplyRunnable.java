/*
 * Carries the result of an image load back to its banner. When run, it restyles the banner's logo
 * view for the stored ad position. For video, special or splash templates it then shows the loaded
 * bytes or file as media; for any other template it shows the plain image layout without a new
 * bitmap.
 */
package com.vivo.mobilead.unified.base.banner.view;

import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

public class ApplyRunnable extends SafeRunnable {
    final ImageCallback callback;
    final byte[] bytes;
    final File file;
    public ApplyRunnable(ImageCallback callback, byte[] bytes, File file) {
        this.callback = callback;
        this.bytes = bytes;
        this.file = file;
    }
    @Override
    public void safelyRun() {
        callback.banner.getLogoView().setGifRoundWithOverlayColor(callback.adPosition);
        if (callback.adInfo.isVideoTemplate() || callback.adInfo.isSpecialTemplate() || callback.adInfo.isSplashTemplate()) {
            callback.banner.showMedia(null, bytes, file, callback.versionName, callback.packageName);
        } else {
            callback.banner.showImage(null);
        }
    }
}
