// Stand-in for the ad SDK's GIF header data (not in the source): holds what GifDecoder reads.
package com.vivo.ad.gif;

import java.util.ArrayList;
import java.util.List;

public class GifState {
    public int status;
    public int frameCount;
    public GifFrame frame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int width;
    public int height;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int[] globalColorTable;
    public int bgIndex;
    public int bgColor;
    public int pixelAspect;
    public int loopCount;
}
