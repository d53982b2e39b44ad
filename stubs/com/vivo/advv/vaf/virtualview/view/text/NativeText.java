// Stand-in for the ad SDK's relocated VirtualView text node (not in the source).
package com.vivo.advv.vaf.virtualview.view.text;

import android.text.SpannableStringBuilder;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeText extends ViewBase {
    protected CharSequence mText;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    /**
     * The text is only stored, not shown in a TextView as VirtualView's NativeText does.
     */
    public void setText(CharSequence text) {
        this.mText = text;
    }

    public CharSequence getText() {
        return mText;
    }

    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {
        private float lineHeight;

        public void setContent(CharSequence content, float lineHeight) {
            clear();
            clearSpans();
            if (content != null) {
                append(content);
            }
            this.lineHeight = lineHeight;
        }
    }
}
