/*
 * A rounded-corner view that listens for its own clicks and forwards each one to an
 * AdWidgetClickListener held in this class. The AdClickInfo it sends carries the touch coordinates
 * plus the area and handler-jump data from NativeManager. Callers register the listener through
 * setOnADWidgetClickListener. Until they do, clicks still build the info but nothing receives it.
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
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;

public class ListenerWidgetView extends RoundCornerView implements android.view.View.OnClickListener, S8View {
    
    /**
     * This field is assigned only by setOnADWidgetClickListener. It stays null until then, and a
     * later call replaces it.
     */
    private AdWidgetClickListener clickListener2;
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 214);
    private String key = XorDecoder.decode(new byte[]{27}, 40);
    private String extra = XorDecoder.decode(new byte[]{-4}, 201);
    
    public ListenerWidgetView(Context context) {
        super(context);
        // Registering itself here is what sends taps on this view into onClick below.
        this.setOnClickListener(this);
    }
    
    @Override
    public void onClick(final View view) {
        // Kept as the result if the builder chain throws an Exception. Errors are not caught.
        AdClickInfo clickInfo = new AdClickInfo();
        
        try {
            // The flag argument is false here, whereas ListenerClickView passes true.
            clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
        }
        
        if (this.clickListener2 != null) {
            this.clickListener2.onClick(view, clickInfo);
        }
        
    }
    
    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener2) {
        this.clickListener2 = clickListener2;
    }
}
