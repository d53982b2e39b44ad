/*
 * Reports clicks on an install-style view. It updates the inherited click state first, then builds
 * an AdClickInfo with touch coordinates, fixed ratios of -1.0, and jump and area data from
 * NativeManager. All of this runs only when a click listener is registered, and a blank info is
 * used if the build fails.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.widget.AdInstallView;

public class ReportingLinkView extends AdInstallView implements S9View {


    private String firstText = XorDecoder.decode(new byte[]{-104}, 170);
    private String secondText = XorDecoder.decode(new byte[]{-124}, 176);
    private String thirdText = StringDecryptorKt.decrypt(new byte[]{}, 142);


    public ReportingLinkView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // With no listener, even the click-state update is skipped, so the state only changes for
        // clicks that get reported.
        if (clickListener != null) {
            // Runs before the info is built, so the state is updated even if the build below then
            // throws.
            updateClickState(clickState);
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                // The ratios are fixed at -1.0 rather than measured. Any Throwable from the chain
                // is caught and leaves the blank info in place.
                clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).source)
                        .setRatioX(-1.0)
                        .setRatioY(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(view))
                        .setArea(NativeManager.getInstance().getArea(view));

            } catch (Throwable th) {
                // 异常时使用默认点击信息
            }
            clickListener.onClick(view, clickInfo);
        }
    }
}
