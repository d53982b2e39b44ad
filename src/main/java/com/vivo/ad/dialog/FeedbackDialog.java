/*
 * Shows a rounded popup listing an ad's feedback options, built in code from a
 * FeedbackAdapter-backed ListView inside a FeedbackContainer. Builder collects context, ad data,
 * source and listeners, constructs the dialog, which sets up its window and views at once, and
 * then shows it. show refuses to open when the context is finishing or the result list is empty,
 * and only shows a toast once the ad state is skippable. Tapping a row with children puts a header
 * with a back button above the list of those children. Tapping any other row dismisses, shows the
 * toast, hands the item's title to the callback, reports it and marks the ad state skippable.
 */
package com.vivo.ad.dialog;

import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.listener.AdDurationUtil;
import com.vivo.mobilead.listener.WeakDismissListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.Showable;

import java.util.ArrayList;

public class FeedbackDialog extends Dialog {

	private ListView listView;
	/**
	 * Built lazily on the first drill-down and then reused. It sits at index 0 of the container
	 * only while child options are listed.
	 */
	private View headerView;
	private FeedbackContainer container;
	private FeedbackAdapter adapter;
	private Context context;
	private ResultListener callback;
	private AdData adInfo;
	/**
	 * Only assigned inside createHeaderView, so it is null until the first drill-down.
	 */
	private TextView titleView;
	private String source;

	public static class Builder {
		private Context context;
		private ResultListener callback;
		private AdData adInfo;
		private String source;
		private DialogInterface.OnShowListener showListener;
		private DialogInterface.OnDismissListener dismissListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;
		}

		public Builder setOnShowListener(DialogInterface.OnShowListener showListener) {
			this.showListener = showListener;
			return this;
		}

		public Builder setCallback(ResultListener callback) {
			this.callback = callback;
			return this;
		}

		public Builder setAdInfo(AdData adInfo) {
			this.adInfo = adInfo;
			return this;
		}

		public Builder setSource(String source) {
			this.source = source;
			return this;
		}

		public void show() {
			showAt(Gravity.CENTER, 0);
		}

		/**
		 * position is a Gravity value applied to the window, and yOffset is in dp. show() passes
		 * Gravity.CENTER with no offset.
		 */
		public void showAt(int position, float yOffset) {
			FeedbackDialog dialog = new FeedbackDialog(context, position, yOffset);
			// Must run before dialog.show(), which returns early without ad data and fills the
			// list from it.
			dialog.setAdInfo(adInfo, source);
			// The raw listeners are wrapped, not set directly.
			dialog.setOnDismissListener(new WeakDismissListener<>(dismissListener));
			dialog.setOnShowListener(new AdDurationUtil<>(showListener));
			dialog.setCallback(callback);

			dialog.show();
		}
	}

	/**
	 * The window and content are set up here, so requestWindowFeature in setupWindow runs before
	 * setContentView, as Dialog requires.
	 */
	public FeedbackDialog(@NonNull Context context, int position, float yOffset) {
		super(context);

		this.context = context;

		setupWindow(position, yOffset);
	}

	/**
	 * Builds the drill-down header: a back button on the left, a centered title and a divider
	 * below. It assigns titleView as a side effect.
	 */
	private View createHeaderView() {
		RelativeLayout headerRoot = new RelativeLayout(context);
		headerRoot.setPadding(0, 0, DensityUtils.dp2px(context, 20.33f), 0);

		int padding = DensityUtils.dip2px(context, 10);
		RelativeLayout backLayout = new RelativeLayout(context);
		backLayout.setId(NativeAdUtil.nextId());
		backLayout.setPadding(DensityUtils.dp2px(context, 20.33f), padding, padding, padding);
		ImageView backImage = new ImageView(context);
		backImage.setImageDrawable(
				ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 199)));
		backLayout.addView(backImage, new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f)));

		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		backLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		headerRoot.addView(backLayout, backLayoutParams);

		// Going back reloads the top-level options and removes this header.
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshItems();
			}
		});

		titleView = new TextView(context);
		titleView.setId(NativeAdUtil.nextId());
		titleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 1)));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 15.33f), DensityUtils.dp2px(context, 5),
				DensityUtils.dp2px(context, 16.67f));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleParams.addRule(RelativeLayout.RIGHT_OF, backLayout.getId());
		titleParams.rightMargin = DensityUtils.dip2px(context, 17.67f);
		headerRoot.addView(titleView, titleParams);

		ImageView headerDivideLine = new ImageView(context);
		headerDivideLine.setImageDrawable(new ColorDrawable(Color.parseColor(XorDecoder.decode(new byte[]{}, 149))));
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
		dividerParams.addRule(RelativeLayout.BELOW, titleView.getId());
		dividerParams.leftMargin = DensityUtils.dp2px(context, 20.33f);
		headerRoot.addView(headerDivideLine, dividerParams);

		return headerRoot;
	}

	private void setupWindow(int position, float yOffset) {
		// The feature flags are requested here, before setContentView runs at the end of this
		// method.
		setFeatureDrawableAlpha(0, 0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);

		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			// The offset is converted from dp to pixels for the window's y position.
			params.y = DensityUtils.dp2px(context, yOffset);
			window.setGravity(position);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		Activity activity = ActivityUtil.getActivity(context);
		if (activity != null) {
			setOwnerActivity(activity);
		}

		// One white rectangle with 10dp corners is used as the background of both the container
		// and the list.
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);
		background.setColor(Color.WHITE);
		background.setCornerRadius(DensityUtils.dp2px(context, 10));

		container = new FeedbackContainer(context, DensityUtils.dp2px(context, 249));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackground(background);

		adapter = new FeedbackAdapter(context);

		listView = new ListView(context);
		listView.setBackground(background);
		// The list draws no dividers of its own because each row adds its own 0.5dp line.
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				AdItem item = adapter.getItem(position);
				// The same children test as the adapter's type 3 decides between drilling down and
				// finishing with this option.
				if (item != null) {
					if (item.getChildren() != null && item.getChildren().size() != 0) {
						showHeader(item.getDescription(), item.getChildren());
					} else {
						onItemClicked(item);
					}
				}
			}
		});
		container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The width is fixed at 320dp and the height wraps the header and list.
		setContentView(container, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Dismisses first, then gives feedback and reports. adInfo is not null-checked here, because
	 * show() does not open the dialog without it.
	 */
	private void onItemClicked(AdItem item) {
		dismiss();
		showToast();

		if (callback != null) {
			callback.onResult(item.getTitle());
		}

		AdReportHelper3.reportAdWithExtra(adInfo, item.getTitle(), source);

		// Once skippable, later show() calls for the same ad data only show the toast and never
		// reopen the list.
		if (adInfo.getAdState() != null) {
			adInfo.getAdState().setSkippable(true);
		}
	}

	/**
	 * An empty child list or an empty title does nothing, leaving the current list in place.
	 */
	private void showHeader(String title, ArrayList<AdItem> items) {
		if (items == null || items.size() == 0 || TextUtils.isEmpty(title)) {
			return;
		}

		if (headerView == null) {
			headerView = createHeaderView();
		}

		titleView.setText(title);
		// Index 0 puts the header above the list inside the vertical container.
		container.addView(headerView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Child options are shown in compact mode, so they all use the plain row layout.
		adapter.setCompactItems(items);
	}

	/**
	 * Called from show() and from the header's back button. It restores the top level from the ad
	 * data, which also leaves compact mode.
	 */
	private void refreshItems() {
		// Two children means the header sits above the list; drop it to return to the top level.
		if (headerView != null && container.getChildCount() == 2) {
			container.removeView(headerView);
		}

		// setItems ignores an empty list, but show() has already checked that the result list is
		// non-empty.
		adapter.setItems(adInfo.getResultList());
	}

	private void showToast() {
		ActivityUtils.runSafely(new Showable() {
			@Override
			public void show() {
				// The toast is centered on screen and lasts the short duration.
				Toast toast = Toast.makeText(context, XorDecoder.decode(new byte[]{}, 35), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}, context);
	}

	public void setCallback(ResultListener callback) {
		this.callback = callback;
	}

	public void setAdInfo(AdData adInfo, String source) {
		this.adInfo = adInfo;
		this.source = source;
	}

	@Override
	public void show() {
		if (context == null || ActivityUtils.isFinishing(context)) {
			return;
		}

		if (adInfo == null || adInfo.getResultList() == null || adInfo.getResultList().size() == 0) {
			return;
		}

		// A skippable ad state means feedback was already given, so only the toast is shown.
		if (adInfo.getAdState() != null && adInfo.getAdState().isSkippable()) {
			showToast();
			return;
		}

		// Runs before the dialog appears, so it opens on the top-level options with any leftover
		// header removed.
		refreshItems();

		ActivityUtils.runSafely(new Showable() {
			@Override
			public void show() {
				// The qualified super call is needed because a plain show() here would call the
				// anonymous Showable's own show and recurse.
				FeedbackDialog.super.show();
			}
		}, context);
	}

	/**
	 * Receives the title of the chosen leaf option.
	 */
	public interface ResultListener {
		void onResult(String str);
	}
}
