// Stand-in for the relocated Lottie font lookup (not in the source).
package com.vivo.mobilead.lottie;

import android.graphics.Typeface;

public class FontAssetDelegate {
    public Typeface fetchFont(String fontFamily) {
        return null;
    }
}
