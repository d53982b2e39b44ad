/*
 * An AdClickLinearLayout tagged with S7View that reports each tap to the inherited listener. It
 * sends an AdClickInfo made from the touch coordinates plus the clicked view.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.ad.widget.AdClickLinearLayout;

public class SimpleListenerView extends AdClickLinearLayout implements S7View {
    private String name = StringDecryptorKt.decrypt(new byte[]{}, 103);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 123);
    private String tag = XorDecoder.decode(new byte[]{72}, 121);
    
    public SimpleListenerView(Context context) {
        super(context);
    }
    
    @Override
    public void onClick(View view) {
        // The flag argument is false, and the view is attached via setView. Nothing here catches
        // exceptions, so a failure skips the listener.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setView(view);
        // With no listener, the tap produces the info but no callback.
        if (this.listener != null) {
            this.listener.onClick(view, clickInfo);
        }
        
    }
}
