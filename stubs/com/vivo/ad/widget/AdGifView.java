// Stand-in for the ad SDK's rounded image view that also shows GIF data (not in the source): shows the first frame of the bytes it is given.
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class AdGifView extends RoundImageView {
    private int overlayColor;

    public AdGifView(Context context, int radius) {
        super(context, radius);
    }

    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = null;
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    public void setGifRoundWithOverlayColor(int color) {
        this.overlayColor = color;
    }
}
