/*
 * Implements TouchListener and is bound to one stored AdStateListener. Its onTouch returns void,
 * so unlike a View.OnTouchListener it cannot mark the event as consumed.
 */
package ad.nativeexpress.ui;

import app.sdk2.TouchListener;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;

public class TouchEventListener implements TouchListener {
    public final AdStateListener listener;

    static {
        tlHwJcdc.classes3Init0(631);
    }
    
    public TouchEventListener(AdStateListener listener) { 
        this.listener = listener; 
    }
    
    @Override
    public native void onTouch(MotionEvent event);
}
