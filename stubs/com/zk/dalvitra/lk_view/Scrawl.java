// Stand-in for the bundled ad-creative SDK's scratch surface (not in the source): reads until its end tag and draws into an offscreen bitmap of the host's size.
package com.zk.dalvitra.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class Scrawl {
    public AdContext sdk;
    public AdImageView host;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    public boolean finished;

    public Scrawl(AdContext sdk) {
        this.sdk = sdk;
    }

    public boolean parse(XmlPullParser parser) {
        try {
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals("Paint")) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    public void attachTo(AdImageView host) {
        this.host = host;
    }

    public void init() {
        int w = Math.max(1, host.bounds.width());
        int h = Math.max(1, host.bounds.height());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public boolean isFinished() {
        return finished;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void touchUp() {
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
