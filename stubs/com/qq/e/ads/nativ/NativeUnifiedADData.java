// Stand-in for the GDT ad SDK native ad data (outside SDK, not in the source).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    int getAdPatternType();

    int getPictureWidth();

    int getPictureHeight();
}
