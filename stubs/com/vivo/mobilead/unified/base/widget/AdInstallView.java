// Stand-in for the ad SDK's install button (not in the source): a touch-tracking text button that reports clicks.
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.base.TouchTextView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class AdInstallView extends TouchTextView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int clickState;
    protected Bitmap icon;
    protected int iconStyle;
    protected float radius;
    protected AdData adData;

    public AdInstallView(Context context) {
        this(context, null);
    }

    public AdInstallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnAWClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    public void setText(AdData adData) {
        this.adData = adData;
    }

    public void setInstallText(String text) {
        setText(text);
    }

    public void setIcon(int style, Bitmap bitmap) {
        this.iconStyle = style;
        this.icon = bitmap;
    }

    public void updateClickState(int state) {
        this.clickState = state;
    }

    public void initView() {
    }

    public void initLayout() {
    }

    public void refresh() {
    }

    public void applyDialogStyle() {
    }

    public void applyLandscapeStyle() {
    }

    public void applyPortraitStyle() {
    }

    public void applyDefaultStyle() {
    }

    public void updateStyle() {
    }

    public void refreshState() {
    }

    public void setScrollClcikEnable(boolean enable) {
    }

    public void release() {
    }

    public void reset() {
    }

    public void bindData(AdData adData, int type) {
        this.adData = adData;
    }

    public float getRadius() {
        return radius;
    }

    public void setBtnBackground(float radius) {
        this.radius = radius;
    }

    @Override
    public void onClick(View view) {
    }
}
