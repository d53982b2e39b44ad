// Stand-in for the ad SDK's native text renderer of dynamic templates (not in the source): a TextView holding the extra styling it is given.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

import java.io.File;

public class TextRenderer extends TextView {
    private DynamicCondition dynamicCondition;
    private ViewBase viewBase;
    private int clickArea;
    private ImageView.ScaleType scaleType;
    private Bitmap picBg;
    private int borderTopLeftRadius;
    private int borderTopRightRadius;
    private int borderBottomLeftRadius;
    private int borderBottomRightRadius;

    public TextRenderer(Context context) {
        super(context);
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setTvBg(int color) {
        setBackgroundColor(color);
    }

    public void setPicBg(Bitmap bitmap) {
        this.picBg = bitmap;
    }

    public void setFileBg(byte[] data, File file) {
        if (data != null && data.length > 0) {
            this.picBg = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null) {
            this.picBg = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
    }

    public void setTextLineHeight(int unit, float lineHeight) {
        if (lineHeight > 0) {
            setLineSpacing(lineHeight - getPaint().getFontSpacing(), 1f);
        }
    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        setTypeface(typeface, style);
    }

    public void applyLineSpacing(float extra, float multiplier) {
        setLineSpacing(extra, multiplier);
    }

    public void setBorderTopLeftRadius(int radius) {
        this.borderTopLeftRadius = radius;
    }

    public void setBorderTopRightRadius(int radius) {
        this.borderTopRightRadius = radius;
    }

    public void setBorderBottomLeftRadius(int radius) {
        this.borderBottomLeftRadius = radius;
    }

    public void setBorderBottomRightRadius(int radius) {
        this.borderBottomRightRadius = radius;
    }
}
