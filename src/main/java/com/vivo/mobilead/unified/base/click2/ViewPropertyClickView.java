/*
 * Reports clicks on a native ad view together with how the view looks at the moment of the click.
 * It builds an AdClickInfo through setters with touch coordinates, the true flag, a source and the
 * view. It then records the view's visible-alpha percent and rect string from ViewPropertyUtil,
 * along with text copies for reporting, and passes the result to the inherited listener.
 */
package com.vivo.mobilead.unified.base.click2;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.widget.NativeAdClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

public class ViewPropertyClickView extends NativeAdClickView implements S9View {


    private String firstText = XorDecoder.decode(new byte[]{98}, 80);
    private String secondText = StringDecryptorKt.decrypt(new byte[]{}, 242);
    private String thirdText = XorDecoder.decode(new byte[]{-43}, 224);


    public ViewPropertyClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Uses individual setters instead of create, so the ratio, jump and area values that other
        // views attach are not set here.
        AdClickInfo clickInfo = new AdClickInfo()
                .setRawX(rawTouchX).setRawY(rawTouchY).setTouchX(touchX).setTouchY(touchY)
                .setClickFlag(true).setSource(((ClickConfig) null).source)
                .withView(v);
        // The percent has to be stored before the next-but-one line, which derives the text form
        // from this field.
        clickInfo.visibleAlphaPercent = ViewPropertyUtil.getVisibleAlphaPercent(v);
        clickInfo.rectString = ViewPropertyUtil.getRectString(v);
        // This is the String.valueOf form of whatever percent ViewPropertyUtil returned.
        clickInfo.visibleAlphaText = String.valueOf(clickInfo.visibleAlphaPercent);
        // Points to the same string as rectString, so both fields always hold equal values.
        clickInfo.reportRectString = clickInfo.rectString;

        // The property lookups run even when no listener is set.
        if (clickListener != null) {
            clickListener.onClick(v, clickInfo);
        }
    }
}
