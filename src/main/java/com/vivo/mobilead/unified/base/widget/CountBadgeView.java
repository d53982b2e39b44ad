/*
 * Shows a formatted count as white, centered, 12sp text on a rounded, translucent black pill. The
 * styling is posted to the view's message queue rather than applied in place, so it runs after
 * construction and overrides sizes or colors given in XML attributes. setCountText ignores
 * non-positive values and empty formatted results, keeping whatever text was shown before.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.TimeFormatUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class CountBadgeView extends TextView
{
	public CountBadgeView(Context context)
	{
		this(context, null);
	}
	
	public CountBadgeView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public CountBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		
		post(new SafeRunnable()
		{
			@Override
			public void safelyRun()
			{
				//把字大小
				CountBadgeView.this.setTextSize(12);
				//白字黑背景
				CountBadgeView.this.setTextColor(Color.WHITE);
				//居中显示
				CountBadgeView.this.setGravity(Gravity.CENTER);
				//刷新背景
				CountBadgeView.this.applyRoundBackground();
			}
		});
	}
	
	private void applyRoundBackground()
	{
		float r = DensityUtils.dip2px(getContext(), 30);
		// The eight entries are the x and y radii of the four corners, so every corner gets the
		// same 30dp radius.
		float[] radius = new float[]{r, r, r, r, r, r, r, r};
		RoundRectShape roundRect = new RoundRectShape(radius, null, null);
		ShapeDrawable bgd = new ShapeDrawable(roundRect);
		//设置半透明背景
		bgd.getPaint().setColor(0x4D000000);
		CountBadgeView.this.setBackground(bgd);
	}
	
	public void setCountText(long countValue)
	{
		if(countValue <= 0)
		{
			return;
		}

		// The count is passed unchanged to formatDuration, so its unit is whatever that helper
		// expects.
		String formattedCountString = TimeFormatUtil.formatDuration(countValue);
		if(!TextUtils.isEmpty(formattedCountString))
		{
			this.setText(formattedCountString);
		}
	}
}
