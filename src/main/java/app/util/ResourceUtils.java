/*
 * Looks up resources by name in the context's own package and turns Base64 image text into a
 * Bitmap. getDrawable shows a toast and returns null on failure. decodeBase64Bitmap returns null
 * for empty, malformed or non-image input.
 */
package app.util;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

public class ResourceUtils {
    public static int getResourceId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0.
        return context.getResources().getIdentifier(name, XorDecoder.decode(new byte[]{}, 90), context.getPackageName());
    }

    public static Drawable getDrawable(Context context, String resName) {
        if (context == null || TextUtils.isEmpty(resName)) {
            return null;
        }

        Resources res = context.getResources();
        if (res == null) {
            return null;
        }

        try {
            int resId = res.getIdentifier(resName, XorDecoder.decode(new byte[]{}, 55), context.getPackageName());
            // A 0 id makes getDrawable throw Resources.NotFoundException, which lands in the catch
            // below.
            return res.getDrawable(resId);
        } catch (Exception e) {
            Toasts.showToastOnMainThread(XorDecoder.decode(new byte[]{}, 240));
            return null;
        }
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        if (!TextUtils.isEmpty(base64)) {
            try {
                // Flag 0 is Base64.DEFAULT. Malformed text throws IllegalArgumentException, which
                // is swallowed below along with errors such as OutOfMemoryError.
                byte[] decoded = Base64.decode(base64, 0);
                if (decoded != null && decoded.length > 0) {
                    // BitmapFactory returns null when the bytes are not a supported image.
                    return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }
}
