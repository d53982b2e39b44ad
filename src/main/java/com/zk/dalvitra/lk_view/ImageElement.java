/*
 * Builds one layer of an ad view: a decoded source image drawn over the host view's bitmap into a
 * frame bitmap sized to the host. load must succeed before draw runs, since it parses the XML
 * attributes, decodes the image, sets up the paint's transfer mode and obtains the frame source
 * that draw renders into.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zk.dalvitra.lk_interfaces.BitmapProvider;
import com.zk.dalvitra.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class ImageElement extends BaseAdView {

    private String src;
    private BitmapProvider decodedImage;
    private BitmapProvider frameSource;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    // 1 = absolute alignment, 0 = relative alignment
    private int alignMode;
    private AdImageView host;

    public ImageElement(AdContext adContext, AdImageView host) {
        super(adContext);
        this.host = host;
    }

    private boolean loadImage() {
        try {
            decodedImage = ImageLoader.load(
                    src,
                    host,
                    3);
            // If either width or height is still zero, both take the decoded image's size; with
            // width 0 and height 50, a 200x80 image gives 200x80.
            if (width.getValue() == 0.0F || height.getValue() == 0.0F) {
                setSize(decodedImage.getWidth(), decodedImage.getHeight());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public void draw() {
        Bitmap frame = frameSource.getBitmap();
        if (frame == null) {
            return;
        }
        // A Canvas is bound to one bitmap, so it is rebuilt only when the provider hands back a
        // different bitmap object.
        if (frame != bitmap) {
            bitmap = frame;
            canvas = new Canvas(bitmap);
        }
        // Clears the previous frame so old pixels don't show through.
        bitmap.eraseColor(Color.TRANSPARENT);

        Bitmap baseViewBitmap = host.getBitmap();
        if (baseViewBitmap != null)
            canvas.drawBitmap(
                    baseViewBitmap,
                    null,
                    host.bounds,
                    null
            );
        // save and restore keep this call's translate and rotate from piling up on the reused
        // canvas.
        canvas.save();
        if (alignMode == 1) {
            // Absolute mode removes the host's own translation: startX 100 with a host
            // translationX of 30 draws at x 70.
            canvas.translate(startX.getValue() - host.getTranslationX(), startY.getValue() -
                    host.getTranslationY());
        } else {
            canvas.translate(startX.getValue(), startY.getValue());
        }
        canvas.rotate(rotation.getValue(), pivotX.getValue(), pivotY.getValue());
        Bitmap srcBitmap = decodedImage.getBitmap();
        if (srcBitmap != null) {
            canvas.drawBitmap(
                    srcBitmap,
                    null,
                    bounds,
                    paint
            );
        }
        canvas.restore();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getAlignMode() {
        return alignMode;
    }

    @Override
    public void setFloatAttribute(String key,float value){
        super.setFloatAttribute(key,value);
        // In absolute mode every float change redraws the host; otherwise only width and height
        // changes do.
        if(alignMode == 1 || key.equals("width")|| key.equals("height")) {
            host.invalidate();
        }

    }

    public boolean load(XmlPullParser xmlPullParser, String s) {
        parseBaseAttributes(xmlPullParser);

        src = xmlPullParser.getAttributeValue(null, "src");

        String mode = xmlPullParser.getAttributeValue(null, "xfermode");
        String align = xmlPullParser.getAttributeValue(null, "align");
        if (align != null && align.equals("absolute"))
            alignMode = 1;
        else
            alignMode = 0;

        if (!loadImage())
            return false;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(com.zk.dalvitra.lk_util.XfermodeUtil.parseXfermode(mode));

        // The frame matches the host's size, truncated to whole pixels.
        frameSource = ImageLoader.bitmapPool.obtain((int)host.width.getValue(),(int)host.height.getValue(), Bitmap.Config.ARGB_8888);
        return true;
    }
}
