/*
 * A ClickableAdView that turns a tap into an AdClickInfo and hands it, together with the clicked
 * view, to the inherited clickListener.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.ad.widget.ClickableAdView;

public class ListenerClickView extends ClickableAdView implements S6View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 218);
    private String name = XorDecoder.decode(new byte[]{25}, 45);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 200);
    
    public ListenerClickView(Context context) {
        super(context);
    }
    
    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored and no click info is built.
        if (this.clickListener != null) {
            // This builds the info from the inherited raw and view-relative touch fields, with the
            // flag argument true, and attaches the view. It is not inside a try block, so an
            // exception here ends onClick before the listener is called.
            AdClickInfo clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ((ClickConfig) null).source).setView(view);
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
