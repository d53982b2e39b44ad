/*
 * Sets up a FixedTextRenderer for a ComplianceAgreementView: underlined text in a default colour
 * on a clickable, long-clickable view. The view's own size and colour replace the defaults only
 * when the size is positive or the colour is non-zero.
 */
package com.vivo.ad.nativecontrols;

import android.content.Context;

import com.vivo.ad.nativead.ComplianceAgreementView;

public class ComplianceAgreementText extends FixedTextRenderer {

    public ComplianceAgreementText(ComplianceAgreementView view ,Context context) {
        super(view,context);
        setTextColorRaw(0xff5c81ff);
        textPaint.setUnderlineText(true);
        view.setClickable(true);
        view.setLongClickable(true);
        float size = view.size;
        if (size > 0) {
        	setTextSize(size);
        }
        int color = view.color;
        if (color != 0) {
        	setTextColorRaw(color);
        }
    }

}
