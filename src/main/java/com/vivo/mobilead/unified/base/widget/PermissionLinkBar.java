/*
 * Lays out a one-line row with an app name followed by three underlined links separated by thin
 * vertical dividers, and opens a permission detail dialog when a link is tapped. The constructors
 * build the views once. bind() must then be called with the ad data: it stores the ad and position
 * id for the dialog, colors the row and fills in the name, or hides the row entirely when the ad
 * is not valid. Each link's click goes through dispatchClick() to showPermissionDialog(). That
 * method opens a fresh AdDetailDialog on the tab the link stands for and passes it the listener
 * set through setPermissionDialogListener().
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;

public class PermissionLinkBar extends LinearLayout {
	private String posId;
	private AdData adData;
	private TextView leftLinkView;
	private TextView middleLinkView;
	private TextView rightLinkView;
	private TextView titleView;
	private View firstDivider;
	private View secondDivider;
	private View thirdDivider;
	/**
	 * Handed to each dialog as it is built, so it must be set before a link is tapped to reach
	 * that dialog.
	 */
	private AdDetailDialog.AdDialogListener permissionListener;

	public PermissionLinkBar(Context context) {
		this(context, null);
	}

	public PermissionLinkBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PermissionLinkBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		initViews(context);
	}

	/**
	 * Tab indices do not follow the field names: left opens tab 1, middle opens tab 0 and right
	 * opens tab 2. Because initViews() adds middle before left, the row reads tab 0, 1, 2 from
	 * left to right.
	 */
	private void bindClickListeners() {
		leftLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionLinkBar.dispatchClick(PermissionLinkBar.this, 1);
			}
		});

		middleLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionLinkBar.dispatchClick(PermissionLinkBar.this, 0);
			}
		});

		rightLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionLinkBar.dispatchClick(PermissionLinkBar.this, 2);
			}
		});
	}

	private void showPermissionDialog(int tabIndex) {
		// The dialog is built from the adData and posId stored by bind(), so a tap before bind()
		// passes null for both.
		AdDetailDialog dialog = new AdDetailDialog(ActivityUtil.getActivity(getContext()), adData, posId);
		dialog.setListener(permissionListener);
		if (!dialog.isShowing()) {
			dialog.showWithTab(tabIndex);
		}
	}

	private void initViews(Context context) {
		titleView = new TextView(context);
		leftLinkView = new TextView(context);
		middleLinkView = new TextView(context);
		rightLinkView = new TextView(context);
		titleView.setIncludeFontPadding(false);
		leftLinkView.setIncludeFontPadding(false);
		middleLinkView.setIncludeFontPadding(false);
		rightLinkView.setIncludeFontPadding(false);

		titleView.setMaxLines(1);
		// Limits the name to 20 ems and ends it with an ellipsis. bind() lowers the limit to 12
		// when day is false.
		titleView.setMaxEms(20);
		titleView.setEllipsize(TextUtils.TruncateAt.END);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		leftLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		middleLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		rightLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

		leftLinkView.setPaintFlags(leftLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		middleLinkView.setPaintFlags(middleLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		rightLinkView.setPaintFlags(rightLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		leftLinkView.setText(XorDecoder.decode(new byte[]{}, 117));
		middleLinkView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208));
		rightLinkView.setText(XorDecoder.decode(new byte[]{}, 244));

		firstDivider = new View(context);
		secondDivider = new View(context);
		thirdDivider = new View(context);

		// One params object is shared by all three dividers, giving each a 1dp by 10dp bar with
		// 5dp on both sides, so each divider takes 11dp of width.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dividerParams.height = DensityUtils.dip2px(context, 10);
		dividerParams.width = DensityUtils.dip2px(context, 1);
		dividerParams.leftMargin = DensityUtils.dip2px(context, 5);
		dividerParams.rightMargin = DensityUtils.dip2px(context, 5);

		// Child order sets the visible order: name, middle link, left link, right link, with a
		// divider between each pair.
		addView(titleView);
		addView(firstDivider, dividerParams);
		addView(middleLinkView);
		addView(secondDivider, dividerParams);
		addView(leftLinkView);
		addView(thirdDivider, dividerParams);
		addView(rightLinkView);

		bindClickListeners();
	}

	private void bindTitle(AdData adData, String posId) {
		// Any exception while reading the app alias is dropped, and the title keeps its previous
		// text.
		if (adData != null && adData.getAppConfig() != null) {
			try {
				AppAdInfo appAdPackage = adData.getAppConfig();
				titleView.setText(appAdPackage.getAppAlias());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Static entry used by the three link listeners; it forwards the tab index unchanged.
	 */
	public static void dispatchClick(PermissionLinkBar panel, int tabIndex) {
		panel.showPermissionDialog(tabIndex);
	}

	public void bind(AdData adData, boolean day, String posId) {
		this.adData = adData;
		this.posId = posId;
		// Colors and title are applied only for a valid ad. Otherwise the row is set to GONE and
		// takes no space in its parent. adData and posId are stored either way.
		if (AdValidUtil.isAdValid(adData)) {

			titleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 138)));
			leftLinkView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 113)));
			middleLinkView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 180)));
			rightLinkView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169)));

			firstDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 167)));
			secondDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 145)));
			thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 162)));
			if (!day) {
				titleView.setMaxEms(12);
			}
			bindTitle(adData, posId);
		} else {
			setVisibility(View.GONE);
		}
	}

	public void setPermissionDialogListener(AdDetailDialog.AdDialogListener permissionDialogListener) {
		this.permissionListener = permissionDialogListener;
	}
}
