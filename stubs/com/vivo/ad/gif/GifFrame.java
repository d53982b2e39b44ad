// Stand-in for the ad SDK's GIF frame data (not in the source): holds what GifDecoder reads.
package com.vivo.ad.gif;

public class GifFrame {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlace;
    public int[] localColorTable;
    public int bufferPosition;
    public int disposal;
    public boolean hasTransparency;
    public int delay;
    public int transparencyIndex;
}
