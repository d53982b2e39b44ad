/*
 * An image view that reports clicks to an AdWidgetClickListener together with an AdClickInfo for
 * the touch. The constructors register the view as its own click listener. onClick builds the
 * click info from the touch coordinates inherited from TouchImageView and from the jump mode and
 * area that NativeManager returns for the view.
 */
package com.vivo.ad.widget;

import strings.runtime.decode.support.core.TextDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.base.TouchImageView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class ClickableAdTextView extends TouchImageView implements View.OnClickListener, S8View {
    private AdWidgetClickListener clickListener;
    private String textLabel = TextDecoder.decode(new byte[]{86}, 103);
    private String textDescription = TextDecoder.decode(new byte[]{69}, 118);
    private String textValue = TextDecoder.decode(new byte[]{-44}, 225);

    public ClickableAdTextView(Context context) {
        this(context, null);
    }

    public ClickableAdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableAdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // If building the click info throws, the exception is dropped and the empty
            // AdClickInfo created above is passed on, so the listener is still called.
            clickInfo = AdClickInfo
                    .create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).clickMode)
                    .setJumpMode(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception ignore) {
        }
        // The listener is copied into a local so the null check and the call use the same
        // reference even if the field is replaced in between.
        AdWidgetClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(v, clickInfo);
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

}
