// Stands in for the ad SDK's image load result: a bitmap, or gif bytes and file, or an error.
package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

public class ImageLoadResult {
    public Bitmap bitmap;
    public byte[] data;
    public File file;
    public GalbeTecError error;
}
