// Stands in for the ad SDK's image loader callback.
package com.vivo.mobilead.util.v1.image.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;

import java.io.File;

public interface ImageLoadCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onDataLoaded(String url, byte[] data, File file);

    void onLoadFailed(GalbeTecError error);
}
