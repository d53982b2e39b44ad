/*
 * An AdGifView whose style value goes straight to its superclass. Each click is forwarded to the
 * inherited clickListener as an AdClickInfo built from the touch coordinates and NativeManager's
 * handler-jump and area values for the clicked view.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.ad.widget.AdGifView;

public class NativeClickFrameView extends AdGifView implements S8View {
    private String tag = XorDecoder.decode(new byte[]{122}, 75);
    private String key = XorDecoder.decode(new byte[]{-8}, 203);
    private String extra = XorDecoder.decode(new byte[]{18}, 39);
    
    public NativeClickFrameView(Context context, int style) {
        super(context, style);
    }
    
    @Override
    public void onClick(final View view) {
        // If the builder chain throws an Exception, the listener receives this empty info instead.
        AdClickInfo clickInfo = new AdClickInfo();
        
        try {
            clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
        }
        
        // The check comes after the building, so a missing listener only means the result is
        // discarded.
        if (this.clickListener != null) {
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
