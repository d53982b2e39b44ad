/*
 * Ties a view id to a weakly held view, its ad data, a text and a private copy of the latest
 * touch; release drops the view and the copy.
 */
package app.ads.tracking;

import ad.sdk.core.impl.feed.model.AdData;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class RequestOwner {
    public final int viewId;
    public final AdData adData;
    public WeakReference<View> viewRef;
    public String text;
    public MotionEvent lastTouch;

    public RequestOwner(int viewId, View view, AdData adData) {
        this.viewId = viewId;
        this.viewRef = new WeakReference<>(view);
        this.adData = adData;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void dispatchTouch(MotionEvent event, boolean intercepted) {
        if (event == null) {
            return;
        }
        if (lastTouch != null) {
            lastTouch.recycle();
        }
        // The framework may recycle the passed event after dispatch, so a copy is kept, and the
        // previous copy is recycled first so it is not leaked.
        lastTouch = MotionEvent.obtain(event);
    }

    public void release(int viewId) {
        // A mismatched id leaves everything in place, so releasing with another view's id does
        // nothing.
        if (viewId != this.viewId) {
            return;
        }
        viewRef = null;
        if (lastTouch != null) {
            lastTouch.recycle();
            lastTouch = null;
        }
    }
}
