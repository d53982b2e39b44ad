/*
 * An AdClickView that reports each tap to the inherited clickListener. It sends an AdClickInfo
 * built from the touch coordinates with the clicked view attached, and does not consult
 * NativeManager.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.ad.widget.AdClickView;

public class SimpleClickFrame extends AdClickView implements S3View {
    private String key = XorDecoder.decode(new byte[]{28}, 47);
    private String name = StringDecryptorKt.decrypt(new byte[]{}, 108);
    private String extra = StringDecryptorKt.decrypt(new byte[]{}, 153);
    
    public SimpleClickFrame(Context context) {
        super(context);
    }
    
    @Override
    public void onClick(View view) {
        // This is built before the listener check and outside any try block, so a failure here
        // stops onClick before any notification.
        AdClickInfo clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).source).setView(view);
        // Without a listener, the info built above is discarded.
        if (this.clickListener != null) {
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
