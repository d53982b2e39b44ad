/*
 * A RoundImageView that reports taps to the inherited clickListener. It sends an AdClickInfo built
 * from the touch coordinates plus NativeManager's handler-jump and area values for the view. One
 * constructor takes per-corner radii and the other a single radius. Each assigns the three string
 * fields after its super call.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.ad.widget.RoundImageView;

public class MultiConstructorClickView extends RoundImageView implements S8View {
    private String tag;
    private String key;
    private String extra;
    
    /**
     * Takes an array of corner radii and passes it unchanged to RoundImageView.
     */
    public MultiConstructorClickView(Context context, float[] radii) {
        super(context, radii);
        tag = StringDecryptorKt.decrypt(new byte[]{}, 209);
        key = StringDecryptorKt.decrypt(new byte[]{}, 48);
        extra = XorDecoder.decode(new byte[]{-57}, 242);
    }
    
    /**
     * Takes one radius value and passes it to RoundImageView as is.
     */
    public MultiConstructorClickView(Context context, int radius) {
        super(context, radius);
        tag = XorDecoder.decode(new byte[]{-102}, 171);
        key = StringDecryptorKt.decrypt(new byte[]{}, 120);
        extra = XorDecoder.decode(new byte[]{-6}, 207);
    }
    
    @Override
    public void onClick(final View view) {
        // This is the default info, forwarded if the building below throws an Exception.
        AdClickInfo clickInfo = new AdClickInfo();
        
        try {
            clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
        }
        
        // The info is built even when no listener is set, and is then dropped.
        if (this.clickListener != null) {
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
