/*
 * Builds each permission row in code as a vertical LinearLayout with a 15dip title over an 11dip
 * description. render fills both from the bound Permission and appends a suffix from the decoder
 * call to the description.
 */
package com.vivo.ad.b;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

public class PermissionItemHolder extends ItemHolder<Permission> {

    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout layout;

    public PermissionItemHolder(Context context) {
        // The base constructor calls createView before this body runs. The view fields have no
        // initializers, so they keep the values createView assigned.
        super(context);
    }

    @Override
    public void render() {
        Permission permission = getData();
        // With null data the views keep whatever text a recycled row last showed.
        if (permission == null) {
            return;
        }
        titleView.setText(permission.getTitle());
        descriptionView.setText(permission.getDescribe() + XorDecoder.decode(new byte[]{}, 249));
    }

    @Override
    public View createView() {
        if (context == null) {
            // Returning null here makes the base constructor's setTag throw.
            return null;
        }
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Color.parseColor throws IllegalArgumentException if the decoded text isn't a valid
        // color.
        titleView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176)));
        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        descriptionView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 124)));
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleView);
        layout.addView(descriptionView);
        int paddingLeft = DensityUtils.dp2px(context, 20);
        int paddingTop = DensityUtils.dp2px(context, 10);
        int paddingRight = DensityUtils.dp2px(context, 38.33f);
        // The right and bottom padding are overwritten with 0, so only the 20dp left and 10dp top
        // padding take effect.
        paddingRight = 0;
        int paddingBottom = DensityUtils.dp2px(context, 23);
        paddingBottom = 0;
        layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return layout;
    }

}
