/*
 * Wraps a single MediaView2 child and hands it measuring, layout, playback and the ActionListener
 * calls, while drawing a placeholder image on top until the child reports it has started. The
 * placeholder path is built from the ad context's base path and is decoded lazily on the first
 * draw. The child signals through RecycleCallback when the placeholder can go; the bitmap is then
 * freed and a redraw posted. release() nulls the child, and the other methods use it without a
 * check, so release() must be the last call.
 */
package com.zk.dalvitra.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;

import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_sdk.interfaces.ActionListener;

import org.xmlpull.v1.XmlPullParser;

public class LkContainerView extends ViewGroup implements ActionListener
{
    /**
     * The only child; it becomes null after release().
     */
    private MediaView2 contentView;
    private String imagePath;
    /**
     * Decoded lazily in dispatchDraw and freed by RecycleCallback; null means not decoded yet or
     * already dropped.
     */
    private Bitmap cachedBitmap;
    private AdContext adContext;

    public LkContainerView(AdContext adContext)
    {
        super(adContext.context);
        this.adContext = adContext;
        addView(contentView = new MediaView2(adContext, new RecycleCallback()));
    }

    // Drops the placeholder bitmap and redraws once the content view no longer needs it
    public class RecycleCallback implements MediaView2.RecycleListener
    {
        @Override
        public void onRecycle()
        {
            // The isRecycled check keeps a repeated callback from recycling twice, and nulling the
            // field lets dispatchDraw decode again if the placeholder is still needed.
            if (cachedBitmap != null && !cachedBitmap.isRecycled())
            {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }

            // getHandler() is null while the view is detached from a window, so no redraw is
            // scheduled then.
            Handler handle = getHandler();
            if (handle != null)
            {
                // Posting with zero delay moves invalidate() onto the handler's thread instead of
                // the thread that delivered the callback.
                handle.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        invalidate();
                    }
                }, 0);
            }

            return;
        }
    }

    ;

    public void setSource(String src, int txtarget, String HVAlignment, String scaleType, String Extends)
    {
        contentView.setSource(src, txtarget, HVAlignment, scaleType, Extends);
        return;
    }

    public void setFlags(boolean txref, boolean pref)
    {
        contentView.setFlags(txref, pref);
        return;
    }

    public void setPlaying(boolean loop)
    {
        contentView.setPlaying(loop);
        return;
    }

    public float getProgress()
    {
        return contentView.getProgress();
    }

    public float getSpeed()
    {
        return contentView.getSpeed();
    }

    public int getRepeatCount()
    {
        return contentView.getRepeatCount();
    }

    public float getScale()
    {
        return contentView.getScale();
    }

    public void release()
    {
        if (contentView != null)
        {
            contentView.release();
            contentView = null;
        }
        return;
    }

    public MediaPlayer getMediaPlayer()
    {
        return contentView.getMediaPlayer();
    }

    public void setVolume(float leftVolume)
    {

        contentView.setVolume(leftVolume);
        return;

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // The child fills the whole container at its measured size; l, t, r and b are ignored
        // because child coordinates are relative to this view.
        contentView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        return;
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // Children are drawn first, so the placeholder below covers the child until it starts.
        super.dispatchDraw(canvas);
        // Until the content view has started, the placeholder image fills the view
        if (!contentView.started && imagePath != null)
        {
            if (cachedBitmap == null)
            {
                // decodeFile gives null for a missing or undecodable file; nothing is drawn then,
                // and the next draw tries again.
                cachedBitmap = BitmapFactory.decodeFile(imagePath);
            }
            if (cachedBitmap != null)
            {
                // A null source rect takes the whole bitmap and stretches it to the view, so a
                // 200x100 image fills a 400x400 view, distorting its aspect.
                canvas.drawBitmap(cachedBitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
            }
        }
        return;
    }

    @Override
    public void playSound(String name)
    {
        contentView.playSound(name);
        return;
    }

    @Override
    public String getName()
    {
        return contentView.getName();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The container passes its specs straight through and adopts the child's measured size.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        return;
    }

    @Override
    public void onStart(String beforeShowCondition)
    {
        return;
    }

    public void pause()
    {
        contentView.pause();
        return;
    }

    public void reset()
    {
        contentView.reset();
        return;
    }

    public float getDelay()
    {
        return contentView.getDelay();
    }

    public float getCurrentTime()
    {
        return contentView.getCurrentTime();
    }

    @Override
    public void onStop(String beforeHideCondition)
    {
        return;
    }

    public void setImageName(String adressString)
    {
        // No separator is inserted, so basePath must already end with one, as in "/ads/x/" +
        // "bg.png".
        imagePath = adContext.basePath + adressString;
        return;
    }

    public boolean parseXml(XmlPullParser parser, String configData)
    {
        // configData is not passed on; only the parser reaches the child.
        return contentView.parseXml(parser);
    }
}
