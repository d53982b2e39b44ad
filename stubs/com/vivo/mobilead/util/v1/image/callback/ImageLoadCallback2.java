// Stands in for the ad SDK's image loader callback adapter: every method does nothing until overridden.
package com.vivo.mobilead.util.v1.image.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;

import java.io.File;

public abstract class ImageLoadCallback2 implements ImageLoadCallback {
    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    @Override
    public void onDataLoaded(String url, byte[] data, File file) {
    }

    @Override
    public void onLoadFailed(GalbeTecError error) {
    }
}
