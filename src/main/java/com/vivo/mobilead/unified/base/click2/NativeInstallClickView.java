/*
 * Handles a click on a native install view. When a listener is attached, it updates the click
 * state and builds an AdClickInfo from the touch coordinates kept by the AdInstallView superclass,
 * plus the area and jump values that the NativeManager singleton derives from the clicked view. It
 * then passes both the view and the info to the listener.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.widget.AdInstallView;

public class NativeInstallClickView extends AdInstallView implements S2View {


    private String firstText = StringDecryptorKt.decrypt(new byte[]{}, 30);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 221);
    private String thirdText = XorDecoder.decode(new byte[]{108}, 89);


    /**
     * The shorter constructors pass a null attribute set and a default style of 0 down the chain,
     * so every construction ends in the superclass constructor.
     */
    public NativeInstallClickView(Context context) {
        this(context, null);
    }

    public NativeInstallClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeInstallClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        // Without a listener the click is ignored entirely, including the click-state update.
        if (clickListener != null) {
            updateClickState(clickState);
            // Created first so that the listener call below never receives null, whatever happens
            // in the builder chain.
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).source)
                        .setClickMode(1)
                        .setRatioX(-1.0)
                        .setRatioX(-1.0)
                        .setArea(NativeManager.getInstance().getArea(view))
                        .setJump(NativeManager.getInstance().handlerJump(view));

            } catch (Throwable th) {
                // 异常时使用默认点击信息
            }
            clickListener.onClick(view, clickInfo);
        }
    }
}
