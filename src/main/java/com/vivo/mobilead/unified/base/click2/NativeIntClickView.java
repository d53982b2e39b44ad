/*
 * An AdGifView tagged with S3View that forwards clicks to the inherited clickListener. The
 * AdClickInfo it sends carries the touch coordinates plus NativeManager's handler-jump and area
 * values for the view.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.ad.widget.AdGifView;

public class NativeIntClickView extends AdGifView implements S3View {
    private String key = XorDecoder.decode(new byte[]{-13}, 192);
    private String name = XorDecoder.decode(new byte[]{-25}, 211);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 105);
    
    public NativeIntClickView(Context context, int style) {
        // The style argument goes to AdGifView without any change.
        super(context, style);
    }
    
    @Override
    public void onClick(final View view) {
        // This is the fallback info the listener receives if the chain below fails.
        AdClickInfo clickInfo = new AdClickInfo();
        
        try {
            // The catch below takes any Throwable, not just Exception, so even Errors while
            // building still lead to the listener call.
            clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable e) {
        }
        
        // This runs after building, so a missing listener only discards the info.
        if (this.clickListener != null) {
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
