/*
 * An AdClickLinearLayout that forwards clicks to the inherited listener and also filters touch
 * gestures. It stores the Y position of each press, and on release asks TouchClickChecker whether
 * the vertical movement, judged with the ad data from setData, counts as a valid click. A release
 * that passes is consumed here, and every other event goes to the superclass.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.card.TouchClickChecker;
import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.AdClickLinearLayout;

public class TouchDownClickView extends AdClickLinearLayout implements S1View {
    /**
     * The Y of the latest ACTION_DOWN, compared with the Y at ACTION_UP.
     */
    private float downY;
    /**
     * This is null until setData is called, and the checker receives whatever is stored here.
     */
    private AdData adData;
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 53);
    private String label = StringDecryptorKt.decrypt(new byte[]{}, 110);
    private String name = StringDecryptorKt.decrypt(new byte[]{}, 12);
    
    public TouchDownClickView(Context context) {
        super(context);
    }
    
    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setView(view);
        if (this.listener != null) {
            this.listener.onClick(view, clickInfo);
        }
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. Other actions go straight to super.
        switch(event.getAction()) {
            case 0:
                // This must be recorded on press so that the release below can measure movement
                // from it.
                this.downY = event.getY();
                break;
            case 1:
                if (TouchClickChecker.isValidClick(this.getContext(), this.adData, event.getY(), this.downY)) {
                    // Returning true without calling super means the superclass never handles this
                    // release.
                    return true;
                }
        }
        
        // Reached after a press, after a release the checker rejects, and for all other actions.
        return super.onTouchEvent(event);
    }
    
    /**
     * This replaces the ad data used by later release checks.
     */
    public void setData(AdData adData) {
        this.adData = adData;
    }
}
