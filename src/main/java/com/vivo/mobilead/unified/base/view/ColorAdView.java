/*
 * Element backed by a ColorRenderer that shows one solid color and a progress value; key 94842723
 * sets the color, which is applied at once and kept so onParseValueFinished can apply it again
 * along with the click area.
 */
package com.vivo.mobilead.unified.base.view;

import app.crypto.text.XorDecoder;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase.IBuilder;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class ColorAdView extends NativeViewBase {
    private ColorRenderer colorRenderer;
    /**
     * Parsed from a constant at construction and replaced by key 94842723.
     */
    private int backgroundColor = Color.parseColor(XorDecoder.decode(new byte[] {}, 150));

    public ColorAdView(VafContext context, ViewCache cache) {
        super(context, cache);
        this.colorRenderer = new ColorRenderer(context.forViewConstruction());
        this.__mNative = this.colorRenderer;
        this.colorRenderer.setDynamicCondition(context.getDynamicCondition());
        this.colorRenderer.setAdView(this);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            // Only key 94842723 is handled; any other key the base class rejected returns false.
            if (94842723 != key) {
                return result;
            }
            backgroundColor = value;
            this.colorRenderer.setColor(value);
            result = true;
        }

        return result;
    }

    @Override
    public void onParseValueFinished(float rate) {
        super.onParseValueFinished(rate);
        this.colorRenderer.setClickArea(this.mClickArea);
        colorRenderer.setColor(backgroundColor);
    }

    /**
     * Forwarded to the renderer; this class stores no progress.
     */
    public void setProgress(float progress) {
        colorRenderer.setProgress(progress);
    }

    public static class ColorAdViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, final ViewCache viewCache) {
            return new ColorAdView(context, viewCache);
        }
    }
}
