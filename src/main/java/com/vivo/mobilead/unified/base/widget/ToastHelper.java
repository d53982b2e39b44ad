/*
 * Shows short custom toasts of white 14dp text on a background from NativeAdUtil, placed near the
 * top of the screen. Each call cancels the toast this helper showed last, so at most one of its
 * toasts is on screen. cancelToast clears that toast on demand.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

public class ToastHelper
{
    private Context appContext;
    private Toast toast;
    public ToastHelper(Context mContext)
    {
        super();
        // Keeps only the application context. A null context leaves the helper inert, and
        // showToast then returns immediately.
        if (mContext != null && mContext.getApplicationContext() != null)
        {
            appContext = mContext.getApplicationContext();
        }
    }

    public void cancelToast()
    {
        if (toast != null)
        {
            toast.cancel();
            toast = null;
        }
    }

    public void showToast(String sText)
    {
        if (appContext == null)
        {
            return;
        }

        // Null or empty text is ignored, and the current toast is left as it is.
        if (TextUtils.isEmpty(sText))
        {
            return;
        }

        if (toast != null)
        {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(appContext);
        TextView text = new TextView(appContext);
        text.setBackground(NativeAdUtil.getToastBackground(appContext));
        text.setText(sText);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int px8 = DensityUtils.dip2px(appContext, 8);
        int px16 = DensityUtils.dip2px(appContext, 16);
        text.setPadding(px16, px8, px16, px8);
        text.setTextColor(Color.WHITE);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        int screenHeight = DensityUtils.getScreenHeight(appContext);
        // The vertical offset is 6% of the screen height, e.g. 2000px gives 120px below the top.
        toast.setGravity(Gravity.TOP, 0, (int) (screenHeight * 0.06f));
        toast.show();
    }
}
