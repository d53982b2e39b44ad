/*
 * Builds a two-row permission panel. The top row holds a headline, the app name and a privacy
 * line, and the bottom row holds three underlined links that each open a permission detail dialog
 * on a given tab. The constructors create every view once. bind() then records the ad and position
 * id and, when the ad is valid, applies the night or day color set, and both color methods end by
 * filling the top row's text from the ad's app config. Taps on the links pass through
 * dispatchClick() to showPermissionDialog(), which builds a new AdDetailDialog with the listener
 * from setDialogListener().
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

public class PermissionLinkPanel extends LinearLayout {
	private TextView firstLinkView;
	private TextView secondLinkView;
	private TextView thirdLinkView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView descriptionView;

	private View firstDivider;
	private View secondDivider;
	private View thirdDivider;
	private View fourthDivider;
	private String posId;
	private AdData adData;
	/**
	 * Given to each dialog as it is built, so setting it after a dialog opens does not change that
	 * dialog.
	 */
	private AdDetailDialog.AdDialogListener dialogListener;

	public PermissionLinkPanel(Context context) {
		this(context, null);
	}

	public PermissionLinkPanel(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PermissionLinkPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		initViews(context);
	}

	/**
	 * Uses the adData and posId stored by bind(), so a tap before bind() builds the dialog with
	 * null values.
	 */
	private void showPermissionDialog(int tabIndex) {
		AdDetailDialog dialog = new AdDetailDialog(ActivityUtil.getActivity(getContext()), adData, posId);
		dialog.setListener(dialogListener);
		if (!dialog.isShowing()) {
			dialog.showWithTab(tabIndex);
		}
	}

	private void initViews(Context context) {
		titleView = new TextView(context);
		subtitleView = new TextView(context);
		descriptionView = new TextView(context);
		firstLinkView = new TextView(context);
		secondLinkView = new TextView(context);
		thirdLinkView = new TextView(context);
		titleView.setIncludeFontPadding(false);
		subtitleView.setIncludeFontPadding(false);
		descriptionView.setIncludeFontPadding(false);
		// The privacy line is capped at 64dp on a single line and ends with an ellipsis, so a long
		// URL cannot widen the top row past that width.
		descriptionView.setMaxWidth(DensityUtils.dip2px(context, 64));
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		descriptionView.setSingleLine();
		firstLinkView.setIncludeFontPadding(false);
		secondLinkView.setIncludeFontPadding(false);
		thirdLinkView.setIncludeFontPadding(false);

		titleView.setMaxLines(1);
		// The title is capped at 64dp and the app name at 136dp. With the 64dp privacy line and
		// two 11dp divider slots (a 1dp bar plus 5dp on each side), the top row is at most 64 + 11
		// + 136 + 11 + 64 = 286dp wide.
		titleView.setMaxWidth(DensityUtils.dip2px(context, 64));
		titleView.setEllipsize(TextUtils.TruncateAt.END);

		subtitleView.setMaxLines(1);
		subtitleView.setMaxWidth(DensityUtils.dip2px(context, 136));
		subtitleView.setEllipsize(TextUtils.TruncateAt.END);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		firstLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		secondLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		thirdLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

		firstLinkView.setPaintFlags(firstLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		secondLinkView.setPaintFlags(secondLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		thirdLinkView.setPaintFlags(thirdLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		firstLinkView.setText(XorDecoder.decode(new byte[]{}, 160));
		secondLinkView.setText(XorDecoder.decode(new byte[]{}, 47));
		thirdLinkView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 71));

		firstDivider = new View(context);
		secondDivider = new View(context);
		thirdDivider = new View(context);
		fourthDivider = new View(context);

		// One params object serves all four dividers. CENTER_VERTICAL centres each 10dp bar
		// against the text in its row.
		LayoutParams linkBarLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linkBarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		linkBarLayoutParams.height = DensityUtils.dip2px(context, 10);
		linkBarLayoutParams.width = DensityUtils.dip2px(context, 1);
		linkBarLayoutParams.leftMargin = DensityUtils.dip2px(context, 5);
		linkBarLayoutParams.rightMargin = DensityUtils.dip2px(context, 5);

		// Top row: headline, divider, app name, divider, privacy line, centred across the full
		// width.
		LinearLayout ll = new LinearLayout(context);
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.addView(titleView);
		ll.addView(firstDivider, linkBarLayoutParams);
		ll.addView(subtitleView);
		ll.addView(secondDivider, linkBarLayoutParams);
		ll.addView(descriptionView);
		addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The bottom row places secondLinkView first, then firstLinkView, then thirdLinkView, and
		// sits 5dp below the top row.
		LinearLayout linkBarLl = new LinearLayout(context);
		linkBarLl.setGravity(Gravity.CENTER);
		linkBarLl.setOrientation(LinearLayout.HORIZONTAL);
		linkBarLl.addView(secondLinkView);
		linkBarLl.addView(thirdDivider, linkBarLayoutParams);
		linkBarLl.addView(firstLinkView);
		linkBarLl.addView(fourthDivider, linkBarLayoutParams);
		linkBarLl.addView(thirdLinkView);
		LayoutParams linkBarLlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linkBarLlParams.topMargin = DensityUtils.dip2px(context, 5);
		addView(linkBarLl, linkBarLlParams);

		// Tab indices follow the on-screen order rather than the field names. The second link,
		// shown first, opens tab 0; the first link opens tab 1; the third link opens tab 2.
		firstLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionLinkPanel.dispatchClick(PermissionLinkPanel.this, 1);
			}
		});
		secondLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionLinkPanel.dispatchClick(PermissionLinkPanel.this, 0);
			}
		});
		thirdLinkView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionLinkPanel.dispatchClick(PermissionLinkPanel.this, 2);
			}
		});
	}

	private void bindText(AdData adData, String posId) {
		// With no ad or no app config, the three text views keep whatever text they already had.
		if (adData != null && adData.getAppConfig() != null) {
			AppAdInfo appAdPackage = adData.getAppConfig();
			titleView.setText(appAdPackage.getHeadline());
			subtitleView.setText(appAdPackage.getAppAlias());
			// A fixed prefix is joined to the app config's privacy URL.
			descriptionView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 122) + appAdPackage.getPrivacyUrl());
		}
	}

	/**
	 * Static entry used by the three link listeners; it forwards the tab index unchanged.
	 */
	public static void dispatchClick(PermissionLinkPanel panel, int tabIndex) {
		panel.showPermissionDialog(tabIndex);
	}

	/**
	 * Sets six text colors and four divider colors, then fills the text. It differs from
	 * applyNightTheme() only in the color values.
	 */
	private void applyDayTheme(AdData adData, String posId) {
		titleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 102)));
		subtitleView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 79)));
		descriptionView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 163)));
		firstLinkView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 162)));
		secondLinkView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 66)));
		thirdLinkView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 226)));
		firstDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 79)));
		secondDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 142)));
		thirdDivider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 43)));
		fourthDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 175)));
		bindText(adData, posId);
	}

	private void applyNightTheme(AdData adData, String posId) {
		titleView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 97)));
		subtitleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 213)));
		descriptionView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 165)));
		firstLinkView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 55)));
		secondLinkView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 139)));
		thirdLinkView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 86)));

		firstDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 111)));
		secondDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 98)));
		thirdDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 214)));
		fourthDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 147)));
		bindText(adData, posId);
	}

	/**
	 * nightMode true selects applyNightTheme() and false selects applyDayTheme(). The stored
	 * adData and posId are updated first, even when the ad is invalid.
	 */
	public void bind(AdData adData, boolean nightMode, String posId) {
		this.adData = adData;
		this.posId = posId;
		if (AdValidUtil.isAdValid(adData)) {
			if (nightMode) {
				applyNightTheme(adData, posId);
			} else {
				applyDayTheme(adData, posId);
			}
		} else {
			// INVISIBLE keeps the panel's measured space in the layout, unlike the GONE used by
			// PermissionLinkBar.
			setVisibility(View.INVISIBLE);
		}
	}

	public void setDialogListener(AdDetailDialog.AdDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}
}
