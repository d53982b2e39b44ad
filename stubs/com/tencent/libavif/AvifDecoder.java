// Stand-in for the outside AVIF decoder (a JNI library not in the source): it decodes nothing, so every image reports failure.
package com.tencent.libavif;

public class AvifDecoder {
    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder();
    }

    /**
     * Always -1, unlike the real decoder, which decodes a frame.
     */
    public int nextImage() {
        return -1;
    }

    public String getDiag() {
        return "";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return null;
    }

    public void reset() {
    }

    public void destroy() {
    }
}
