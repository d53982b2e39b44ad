/*
 * Displays one image element of an XML-described ad, loading it from a path, an srcid-numbered
 * variant, an expression or an explicit bitmap. parseAttributes reads the element's attributes and
 * an optional Mask or Paint child, then loadResource turns srcPath into a BitmapProvider. draw
 * takes the first case that applies: a bitmap decoded off-thread, a Scrawl overlay, a mask, an
 * xfermode composite over the group's images, or the plain bitmap. decodeAsync and draw share
 * decodedBitmap under the instance lock, and the touch callbacks grow a Path that draw strokes
 * onto the Scrawl's canvas.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zk.dalvitra.lk_expression.Expression;
import com.zk.dalvitra.lk_expression.SourceExpression;
import com.zk.dalvitra.lk_interfaces.BitmapProvider;
import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_sdk.interfaces.TouchListener;
import com.zk.dalvitra.lk_util.Util;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class AdImageView extends BaseAdView implements SourceExpression.ExpressionListener,TouchListener {
    public String src;
    public String srcPath;
    public String xfermode;
    public BitmapProvider resource;
    public Bitmap srcBitmap;
    /**
     * Set by drawContent to the last non-null bitmap it drew, and reused while getBitmap returns
     * null, as long as it has not been recycled.
     */
    public Bitmap lastBitmap = null;
    public Paint paint = null;
    /**
     * Passed to sdk.createBitmapProvider; stays 3 unless the forceLoad attribute parses as an int.
     */
    public int forceLoad = 3;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Scrawl scrawl;
    private Path path;
    private float lastX, lastY;
    /**
     * Captured once in setScrawl from the x and y expressions; touch points are shifted by them so
     * the path is in view-local coordinates, and later expression changes are not picked up.
     */
    private float offsetX, offsetY;
    public ImageElement mask;

    public AdImageView(AdContext sdk) {
        super(sdk);
    }

    /**
     * Built from the current Paint tag; if parsing fails nothing is attached and parseAttributes
     * returns false.
     */
    private boolean parsePaint(XmlPullParser xmlParser) {
        Scrawl scrawl = new Scrawl(sdk);
        if (!scrawl.parse(xmlParser)) {
            return false;
        }
        scrawl.attachTo(this);
        scrawl.init();
        setScrawl(scrawl);
        return true;
    }

    /**
     * Resets the path and snapshots the offsets, so it must run after the frame is parsed; it also
     * registers this view in sdk.views.
     */
    public void setScrawl(Scrawl scrawl) {
        this.scrawl = scrawl;
        path = new Path();
        offsetX = xExpression.getValue();
        offsetY = yExpression.getValue();
        sdk.views.add(this);
    }

    public String getSrc() {
        return src;
    }

    public Bitmap getBitmap() {
        // A bitmap given through setSource wins over the provider.
        if (srcBitmap != null) {
            return srcBitmap;
        }
        return resource != null ? resource.getBitmap() : null;
    }

    /**
     * Returns false on any failure, including an exception thrown by the parser or by a nested
     * load. A paint is created here only when xfermode is non-empty, which drawWithXfermode relies
     * on.
     */
    public boolean parseAttributes(XmlPullParser xmlParser, String rootTag) {
        super.parseFrame(xmlParser);
        try {
            src = xmlParser.getAttributeValue(null, "src");
            String viewListener = xmlParser.getAttributeValue(null, "viewlistener");
            installLayoutListener(viewListener);
            xfermode = xmlParser.getAttributeValue(null, "xfermode");
            if (!TextUtils.isEmpty(xfermode)) {
                paint = new Paint();
                paint.setAntiAlias(true);
            }

            if (null != src) {
                // A src starting with '@' is replaced by whatever sdk.resolver returns for the
                // rest of the string. An empty src makes charAt throw, and the outer catch then
                // returns false.
                if (src.charAt(0) == '@') {
                    src = sdk.resolver.resolve(src.substring(1));
                }
                String srcId = xmlParser.getAttributeValue(null, "srcid");
                // With srcid, nothing is loaded here; setProperty builds srcPath when it receives
                // "srcid".
                if (srcId != null) {
                    new Expression(sdk, "srcid", srcId, 0.0f, this, false);
                } else {
                    if (!loadSource(xmlParser)) {
                        return false;
                    }
                }
            } else {
                String srcExpressionToString = xmlParser.getAttributeValue(null, "srcExp");
                if (null != srcExpressionToString) {
                    new SourceExpression(sdk, srcExpressionToString, this);
                }
            }

            String strForceLoad = xmlParser.getAttributeValue(null, "forceLoad");
            if (!TextUtils.isEmpty(strForceLoad)) {
                try {
                    // A non-numeric value is ignored and the previous forceLoad is kept.
                    int n = Integer.parseInt(strForceLoad);
                    forceLoad = n;
                } catch (Throwable t) {
                }
            }
            if (!parseContent(xmlParser, rootTag)) {
                return false;
            }
            // After parseContent, the parser's current tag name selects a Mask child or a Paint
            // child; any other name adds neither.
            if (xmlParser.getName().equals("Mask")) {
                mask = new ImageElement(sdk, this);
                if (!mask.load(xmlParser, "Mask")) {
                    return false;
                }
            } else if (xmlParser.getName().equals("Paint")) {
                if (!parsePaint(xmlParser)) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setProperty(String propertyId, float value) {
        if (propertyId == null) return;
        else if (propertyId.equals("srcid")) {
            // Inserts "_" and the truncated value before the last dot, e.g. src "img/a.png" with
            // value 2.7 gives "img/a_2.png"; src must be non-null and contain a '.'.
            int p = src.lastIndexOf('.');
            srcPath = src.substring(0, p) + "_" + (int) value + src.substring(p);
            loadResource();
        } else {
            super.setProperty(propertyId, value);
        }
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Returning false leaves alpha to the View framework on API 19 and below; above that,
        // alpha is clamped to 0..255 and stored in the paint used for drawing.
        if (Build.VERSION.SDK_INT <= 19) return false;
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (alpha < 0) alpha = 0;
        if (alpha > 255) alpha = 255;
        paint.setAlpha(alpha);
        return true;
    }

    private boolean loadSource(XmlPullParser xmlParser) {
        srcPath = src;
        if (!loadResource()) {
            return false;
        }
        return true;
    }

    @Override
    public void setSourceAndLoad(String path) {
        srcPath = path;
        loadResource();
    }

    /**
     * When the width or height expression is 0, the view takes the provider's size. Any Exception
     * returns false without a trace; other Throwables are printed and also return false.
     */
    public boolean loadResource() {
        try {
            resource = sdk.createBitmapProvider(srcPath, this, forceLoad);
            if (0 == widthExpression.getValue() || 0 == heightExpression.getValue()) {
                setDimensions(resource.getWidth(), resource.getHeight());
            }
            invalidate();
        } catch (Exception e) {
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
        return true;
    }

    public Handler decodeHandler;
    public HandlerThread decodeThread;
    public boolean cancelled;
    /**
     * Shifts bounds by the current x and y expression values, e.g. bounds (0,0,100,50) with x=10
     * and y=20 gives (10,20,110,70); the float sums are truncated back to int.
     */
    private Rect getOffsetBounds() {
        Rect offsetBounds = new Rect(bounds);
        float transX = xExpression.getValue();
        float transY = yExpression.getValue();
        offsetBounds.left += transX;
        offsetBounds.top += transY;
        offsetBounds.right += transX;
        offsetBounds.bottom += transY;
        return offsetBounds;
    }

    /**
     * Opens a design-sized layer and draws every group image at its offset bounds, then draws
     * maskBitmap, this view's own bitmap, through paint with the xfermode so it blends with them.
     * The xfermode is cleared and the layer restored afterwards, so later draws with paint are
     * unaffected.
     */
    private void drawWithXfermode(Canvas canvas, Bitmap maskBitmap) {
        if (maskBitmap == null) return;
        int saveCount = 0;
        saveCount = canvas.saveLayer(0, 0, AdContext.DESIGN_WIDTH, AdContext.DESIGN_HEIGHT, paint, Canvas.ALL_SAVE_FLAG);
        if (null != group && group.getImages().size() > 0) {
            Bitmap image;
            Rect bounds;
            for (AdImageView lkImageView : group.getImages()) {
                image = lkImageView.getBitmap();
                bounds = lkImageView.getOffsetBounds();
                if (image != null) {
                    canvas.drawBitmap(image, null, bounds, null);
                }
            }
        }
        if (!TextUtils.isEmpty(xfermode)) {
            paint.setXfermode(Util.createXfermode(xfermode));
        }
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, null, getOffsetBounds(), paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    /**
     * A mask bypasses both paint and xfermode and is drawn straight into bounds.
     */
    private void drawContent(Canvas canvas) {
        if (mask != null) {
            mask.draw();
            canvas.drawBitmap(mask.getBitmap(), null, bounds, null);
            return;
        }
        Bitmap image = getBitmap();
        if (hasXfermode()) {
            drawWithXfermode(canvas, image);
        } else {
            if (image != null) {
                canvas.drawBitmap(image, null, bounds, paint);
                lastBitmap = image;
            } else if (lastBitmap != null && !lastBitmap.isRecycled()) {
                canvas.drawBitmap(lastBitmap, null, bounds, paint);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // decodeAsync's handler writes decodedBitmap under the same lock, so a decoded frame
            // is seen whole and takes priority over every other source.
            synchronized (this) {
                if (decodedBitmap != null) {
                    canvas.drawBitmap(decodedBitmap, null, bounds, paint);
                    return;
                }
            }

            if (resource == null && srcBitmap == null) return;
            // While the Scrawl is unfinished, the whole path is stroked onto its canvas each frame
            // and its bitmap is drawn at the origin. Once it is finished it is released and the
            // view is hidden, so later draws take the drawContent branch only if the view is drawn
            // again.
            if (resource != null && scrawl != null) {
                if (!scrawl.isFinished()) {
                    scrawl.getCanvas().drawPath(path, scrawl.getPaint());
                    canvas.drawBitmap(scrawl.getBitmap(), 0, 0, null);
                } else {
                    scrawl.release();
                    scrawl = null;
                    setVisibility(View.GONE);
                }
                return;
            }
            drawContent(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only draws after this read srcBitmap, which getBitmap prefers over the provider.
     */
    public void setSource(String srcId, Bitmap bitmap){
        this.src = srcId;
        srcBitmap = bitmap;
        invalidate();
    }

    // Decodes the file on a background thread into a reusable mutable bitmap.
    @Override
    public void decodeAsync(String path){
        try {
            synchronized (this) {
                if (cancelled) return;
                // With a known size, only the image bounds are read here, to allocate targetBitmap
                // once; if they are not positive, decodeOptions stays unset.
                if (!(0 == widthExpression.getValue() || 0 == heightExpression.getValue())) {
                    if (targetBitmap == null) {
                        BitmapFactory.Options d = new BitmapFactory.Options();
                        d.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(sdk.basePath + path, d);
                        if (d.outWidth > 0 && d.outHeight > 0) {
                            targetBitmap = Bitmap.createBitmap(d.outWidth, d.outHeight, Bitmap.Config.ARGB_8888);
                            decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inMutable = true;
                            decodeOptions.inSampleSize = 1;
                            decodeOptions.inBitmap = targetBitmap;
                        }
                    }
                } else {
                    BitmapFactory.Options d = new BitmapFactory.Options();
                    d.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sdk.basePath + path, d);

                    // Otherwise the view size is the pixel size times density, rounded, e.g. 100
                    // px at density 1.5 gives (int)150.5 = 150.
                    setDimensions((int) (d.outWidth * sdk.density + 0.5f), (int) (d.outHeight * sdk.density + 0.5f));
                    requestLayout();
                    // targetBitmap is allocated only for the first path; later paths are decoded
                    // into the same bitmap through inBitmap.
                    if (targetBitmap == null) {
                        targetBitmap = Bitmap.createBitmap(d.outWidth, d.outHeight, Bitmap.Config.ARGB_8888);
                        decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inDensity = 0;
                        decodeOptions.inScaled = false;
                        decodeOptions.inMutable = true;
                        decodeOptions.inSampleSize = 1;
                        decodeOptions.inBitmap = targetBitmap;
                    }
                }

                // The thread and handler are created lazily, once per attachment. Each call then
                // posts its path as a message, so decodes run one at a time in call order.
                if (decodeThread == null) {
                    decodeThread = new HandlerThread("");
                    decodeThread.start();
                    decodeHandler = new Handler(decodeThread.getLooper()){
                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                synchronized (AdImageView.this) {
                                    decodedBitmap = BitmapFactory.decodeFile(sdk.basePath + msg.obj, decodeOptions);
                                }
                                // postInvalidate is used because this runs on the decode thread,
                                // not the UI thread.
                                postInvalidate();
                            } catch (Throwable t) {}
                        }
                    };
                }
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = path;
                decodeHandler.sendMessage(msg);
            }
        } catch (Throwable t) {}
    }
    public Bitmap targetBitmap;
    public Bitmap decodedBitmap;
    public BitmapFactory.Options decodeOptions;

    @Override
    protected void onDetachedFromWindow() {
        // Quitting and clearing the thread lets a later decodeAsync start a fresh one;
        // decodedBitmap and cancelled are left as they are.
        super.onDetachedFromWindow();
        synchronized (this) {
            if (decodeThread != null) {
                decodeThread.quit();
                decodeThread = null;
                decodeHandler = null;
            }
        }
    }

    @Override
    public void touchDown(float x, float y) {
        if (scrawl == null || getVisibility() != View.VISIBLE) {
            return;
        }
        // Raw coordinates are kept for the move threshold, while the path point is made
        // view-local.
        lastX = x;
        lastY = y;
        path.moveTo(x - offsetX, y - offsetY);
    }

    @Override
    public void touchMove(float x, float y) {
        if (scrawl == null || getVisibility() != View.VISIBLE) {
            return;
        }
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // A segment is added only after a move of more than 3 px on either axis. lastX and lastY
        // update only when a segment is added, so small steps accumulate.
        if (dx > 3 || dy > 3) {
            path.lineTo(x - offsetX, y - offsetY);
            lastX = x;
            lastY = y;
        }

        // Redraws on every move, even when the step was too small to add a segment.
        invalidate();
    }

    @Override
    public void onTouchUp(float x, float y) {
        if (scrawl == null || getVisibility() != View.VISIBLE) {
            return;
        }
        // Hands the stroke end to the Scrawl; draw later checks isFinished to release it.
        scrawl.touchUp();
    }

    @Override
    public void onTouchCancel() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLongPress(float x, float y) {
    }

    @Override
    public boolean canDoodleAt(float x, float y) {
        return true;
    }

    @Override
    public boolean isTouchable() {
        return false;
    }

    public String getXfermode() {
        return xfermode;
    }

    @Override
    public boolean hasXfermode(){
        // Both a group and a non-empty xfermode are needed; without a group, drawContent draws the
        // bitmap normally even if xfermode is set.
        return group != null && !TextUtils.isEmpty(xfermode);
    }

    private void installLayoutListener(String viewlistener){
        try {
            // Only the value "1" installs the listener. It dispatches one onGlobalLayout event
            // with the name and removes itself, but only when sdk.eventListener exists; otherwise
            // it stays registered and runs again on the next layout.
            if (!TextUtils.isEmpty(viewlistener) && "1".equals(viewlistener)) {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (null != sdk && null != sdk.eventListener) {
                                HashMap<String, String> arg = new HashMap<String, String>();
                                if (!TextUtils.isEmpty(name)) {
                                    arg.put("name", name);
                                }
                                arg.put("type", "onGlobalLayout");
                                sdk.eventListener.dispatchEvent(AdImageView.this, arg);
                                getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                                layoutListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTranslationY(float translationY) {
        // With an xfermode the view translation is held at 0, so the composite is placed only by
        // getOffsetBounds. A mask with align mode 1 is redrawn on every translation change.
        super.setTranslationY(hasXfermode() ? 0f : translationY);
        if (mask != null && mask.getAlignMode() == 1) {
            invalidate();
        }
    }

    @Override
    public void setTranslationX(float translationX) {
        // Same rule as setTranslationY, applied to the x axis.
        super.setTranslationX(hasXfermode() ? 0f : translationX);
        if (mask != null && mask.getAlignMode() == 1) {
            invalidate();
        }
    }
}
