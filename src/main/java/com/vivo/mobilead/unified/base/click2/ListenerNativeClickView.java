/*
 * An AdInstallView whose click handler, when a listener is present, first refreshes its click
 * state and then reports the tap as an AdClickInfo. That info carries the area and handler-jump
 * values the NativeManager singleton gives for the clicked view. Building the info is guarded, so
 * the listener is still notified if building fails.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.widget.AdInstallView;

public class ListenerNativeClickView extends AdInstallView implements S4View {
    private String tag = StringDecryptorKt.decrypt(new byte[]{}, 26);
    private String label = StringDecryptorKt.decrypt(new byte[]{}, 240);
    private String key = StringDecryptorKt.decrypt(new byte[]{}, 122);
    
    public ListenerNativeClickView(Context context) {
        super(context);
    }
    
    @Override
    public void onClick(final View view) {
        if (this.clickListener != null) {
            // This runs before the info is built and uses the current clickState field.
            this.updateClickState(this.clickState);
            // This is what the listener receives if the builder chain below throws.
            AdClickInfo clickInfo = new AdClickInfo();
            
            try {
                // Raw X and Y are set to -1.0 after create, and the click type is fixed at 1.
                clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, true, ((ClickConfig) null).source).setRawX(-1.0D).setRawY(-1.0D).setClickType(1).setArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable e) {
            }
            
            // This line is reached whether or not the chain succeeded, because the catch takes any
            // Throwable.
            this.clickListener.onClick(view, clickInfo);
        }
        
    }
}
