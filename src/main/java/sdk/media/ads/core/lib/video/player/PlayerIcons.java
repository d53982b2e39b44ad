/*
 * Builds plain square bitmaps for the play and pause buttons, one new 48 by 48 bitmap per call.
 */
package sdk.media.ads.core.lib.video.player;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Placeholder art for the play and pause buttons: solid squares, green for play, red for pause.
 */
public class PlayerIcons {
    private static final int SIZE = 48;

    public static Bitmap playIcon(Context context) {
        return solid(0xFF2E7D32);
    }

    public static Bitmap pauseIcon(Context context) {
        return solid(0xFFC62828);
    }

    /**
     * Allocates a SIZE by SIZE ARGB_8888 bitmap and fills every pixel with the given ARGB colour
     * through eraseColor.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
