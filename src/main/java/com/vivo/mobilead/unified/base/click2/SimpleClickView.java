/*
 * An AdClickLinearLayout that forwards taps to the inherited listener field. It sends an
 * AdClickInfo holding the touch coordinates and the clicked view.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.ad.widget.AdClickLinearLayout;

public class SimpleClickView extends AdClickLinearLayout implements S8View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 182);
    private String key = StringDecryptorKt.decrypt(new byte[]{}, 23);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 162);
    
    public SimpleClickView(Context context) {
        super(context);
    }
    
    @Override
    public void onClick(View view) {
        // The info is built unconditionally and without a try block, so an exception propagates
        // out of onClick.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setView(view);
        // This uses the superclass's listener field, not a clickListener field.
        if (this.listener != null) {
            this.listener.onClick(view, clickInfo);
        }
        
    }
}
