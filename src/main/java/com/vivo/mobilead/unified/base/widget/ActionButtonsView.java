/*
 * Builds a vertical card with a bold centered title, a subtitle and a row of two equal-width text
 * buttons, with every size converted from dp. A touch-up on the layout stores both view-local and
 * screen coordinates in fields. Each button click packs the last stored coordinates into a
 * ClickData for the listener set through setActionClickListener. The primary button reports
 * through onExpose and the secondary through onClick, both with ClickConfig.clickScene. Without a
 * listener, clicks do nothing.
 */
package com.vivo.mobilead.unified.base.widget;

import protect.runtime.strings.codec.impl.StringCodec;
import protect.runtime.strings.codec.impl.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.ViewEventListener;
import com.vivo.mobilead.unified.base.widget.dialog.data.ClickData;
import com.vivo.mobilead.util.DensityUtils;

public class ActionButtonsView extends LinearLayout
{
    private TextView titleView;
    private TextView subtitleView;
    private TextView primaryButton;
    private TextView secondaryButton;
    /**
     * View-local x and y of the most recent ACTION_UP this layout received. They stay 0 until one
     * arrives, so a click before any stored touch reports zero coordinates.
     */
    private int touchX;
    private int touchY;
    /**
     * Screen-absolute coordinates from getRawX/getRawY of the same event. They are passed to
     * ClickData ahead of the local pair.
     */
    private int rawTouchX;
    private int rawTouchY;
    /**
     * Receives events from both buttons; while it is null, clicks are ignored.
     */
    private ViewEventListener actionListener;

    public ActionButtonsView(Context context)
    {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        int dp20 = DensityUtils.dip2px(context, 20);
        setPadding(dp20, dp20, dp20, dp20);
        setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(StringCodec.decode(new byte[] {}, 182));
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, titleLP);

        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.33f);
        subtitleView.setTextColor(Color.parseColor(StringCodec.decode(new byte[] {}, 105)));
        subtitleView.setText(StringCodec.decode(new byte[] {}, 180));
        LayoutParams subTitleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subTitleLP.topMargin = DensityUtils.dip2px(context, 13.33f);
        addView(subtitleView, subTitleLP);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        LayoutParams btnLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // This margin separates the button row from the subtitle. It takes effect when the row is
        // added at the end of the constructor.
        btnLp.topMargin = DensityUtils.dip2px(context, 34.67f);

        primaryButton = new TextView(context);
        primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        primaryButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 52)));
        primaryButton.setText(StringDecoder.decode(new byte[] {}, 93));
        primaryButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons use MATCH_PARENT width with weight 1, so in the horizontal row each ends up
        // with half the width.
        lpp.weight = 1;
        buttons.addView(primaryButton, lpp);
        primaryButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if(actionListener!=null) {
                    // Coordinates are read at click time, so they come from the last touch-up
                    // stored by onTouchEvent, not from this click's own event.
                    ClickData clickData = new ClickData(rawTouchX, rawTouchY, touchX, touchY);
                    actionListener.onExpose(v, clickData, ClickConfig.clickScene);
                }
            }
        });
        secondaryButton = new TextView(context);
        secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        secondaryButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 30)));
        secondaryButton.setText(StringCodec.decode(new byte[] {}, 61));
        secondaryButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpms.weight = 1;
        buttons.addView(secondaryButton, lpms);

        secondaryButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if(actionListener!=null) {
                    ClickData clickData = new ClickData(rawTouchX, rawTouchY, touchX, touchY);
                    actionListener.onClick(v, clickData, ClickConfig.clickScene);
                }
            }
        });

        addView(buttons, btnLp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only ACTION_UP updates the fields, and the int cast drops the fraction, e.g. 120.7
        // becomes 120. The event still goes to super, so normal touch handling continues.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into no-ops.
     */
    public void setActionClickListener(ViewEventListener listener)
    {
        this.actionListener = listener;
    }
}
