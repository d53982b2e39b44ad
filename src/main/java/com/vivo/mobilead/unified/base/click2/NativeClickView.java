/*
 * An AdGifView tagged with S9View that reports every click to the inherited clickListener. The
 * AdClickInfo it sends combines the touch coordinates with the handler-jump and area values that
 * NativeManager gives for the clicked view.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.ad.widget.AdGifView;

public class NativeClickView extends AdGifView implements S9View {
    private String label = StringDecryptorKt.decrypt(new byte[]{}, 226);
    private String name = StringDecryptorKt.decrypt(new byte[]{}, 153);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 97);
    
    /**
     * The style argument is handed unchanged to AdGifView.
     */
    public NativeClickView(Context context, int style) {
        super(context, style);
    }
    
    @Override
    public void onClick(final View view) {
        // This is the fallback sent to the listener when building throws an Exception. Errors
        // still propagate.
        AdClickInfo clickInfo = new AdClickInfo();
        
        try {
            clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
        }
        
        // The info has already been built at this point, so without a listener that work is simply
        // discarded.
        if (this.clickListener != null) {
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
