/*
 * Applies an asynchronously loaded image to a BannerView, using the state captured in its
 * ImageCallback. It makes the same choice as the synchronous path in bindData: an image-only
 * layout in image mode for ordinary templates, and full content with the loaded bytes or file
 * otherwise. The bitmap argument is null in every call, so the image-only layout keeps the picture
 * already shown.
 */
package com.vivo.mobilead.unified.base.widget;

import android.view.View;

import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

public class ImageRunnable extends SafeRunnable {

    public final ImageCallback callback;

    public final byte[] bytes;
    public final File file;

    public ImageRunnable(ImageCallback callback, byte[] bytes, File file) {
        this.callback = callback;
        this.bytes = bytes;
        this.file = file;
    }

    @Override
    public void safelyRun() {
        // Passes the bind index captured when the load started to the icon view, before any layout
        // change.
        BannerView.getIconView(callback.bannerView).setGifRoundWithOverlayColor(callback.index);
        if (BannerView.isImageMode(callback.bannerView)) {
            if (callback.adItem.isVideoTemplate() || callback.adItem.isSpecialTemplate() || callback.adItem.isSplashTemplate()) {
                BannerView.applyAdContent(callback.bannerView, null, bytes, file, callback.packageName, callback.versionName);
            } else {
                BannerView.applyBitmap(callback.bannerView, null);
            }
        } else {
            BannerView.applyAdContent(callback.bannerView, null, bytes, file, callback.packageName, callback.versionName);
            // Outside image mode, the close icon is hidden here as well, matching the synchronous
            // path.
            BannerView.getCloseButton(callback.bannerView).setVisibility(View.GONE);
        }
    }

}
