/*
 * Builds one list row per AdItem entirely in code and binds the item's data into it, for a
 * BaseAdapter-backed list. setItems replaces the backing list and the icon mode, and
 * setLastItemClickable turns on footer styling. Both are read on every bind, so call them before
 * the list is shown or follow them with a refresh. getView delegates to createOrBindView, which
 * builds a row's views once, caches them in a ViewHolder stored as the row's tag, and resets all
 * per-item state on every call because rows are recycled. Icons load asynchronously, and the URL
 * stored as the icon's tag decides whether a late result still belongs to the row.
 */
package com.vivo.ad.dialog;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.util.ArrayList;

public class AdListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Chooses how an absent icon is hidden: 0 means INVISIBLE, so the icon keeps its space and
	 * titles stay aligned; any other value means GONE, which collapses that space.
	 */
	private int visibilityMode;
	private boolean lastItemClickable;

	/**
	 * Holds references to a row's child views so a recycled row can be rebound without searching
	 * its hierarchy; one instance is attached to each row through setTag.
	 */
	public static class ViewHolder {
		public ImageView arrowView, iconView, dividerView;
		public TextView titleView, subtitleView;
		public View rowView;
	}
	private ArrayList<AdItem> items = new ArrayList<>();

	public AdListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AdItem getItem(int position) {
		return items.get(position);
	}

	/**
	 * The mode is stored even when the list is null or empty, but in that case the previous rows
	 * are kept and no refresh is requested, so the new mode shows only when rows are next bound. A
	 * non-empty list is copied into the adapter's own list, so later additions or removals on the
	 * caller's list do not reach the adapter.
	 */
	public void setItems(ArrayList<AdItem> items, int visibilityMode) {
		this.visibilityMode = visibilityMode;
		if (items == null || items.size() <= 0) {
			return;
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh the list by itself; the flag is read during binding, so it applies only to
	 * rows bound after this call.
	 */
	public void setLastItemClickable(boolean lastItemClickable) {
		this.lastItemClickable =  lastItemClickable;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return createOrBindView(position, convertView);
	}

	private View createOrBindView(final int position, View convertView) {
		ViewHolder viewHolder;
		View rowView = convertView;
		// Views are built only when no recycled row is offered; a recycled row is expected to
		// carry the ViewHolder tag set at the end of this branch.
		if (convertView == null) {
			rowView = new RelativeLayout(context);
			rowView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 67.6f)));
			ImageView arrowView = new ImageView(context);
			arrowView.setId(ReportValueUtil.generateViewId());
			arrowView.setImageDrawable(ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 176)));
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f));
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.leftMargin = DensityUtils.dp2px(context, 20.53f);
			rlp.rightMargin = DensityUtils.dp2px(context, 20.53f);
			((RelativeLayout) rowView).addView(arrowView, rlp);

			ImageView iconView = new ImageView(context);
			iconView.setId(ReportValueUtil.generateViewId());
			rlp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20));
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.leftMargin = DensityUtils.dp2px(context, 19);
			iconView.setVisibility(View.INVISIBLE);
			((RelativeLayout) rowView).addView(iconView, rlp);

			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			TextView titleView = new TextView(context);
			titleView.setId(ReportValueUtil.generateViewId());
			titleView.setTextColor(Color.BLACK);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setSingleLine();
			linearLayout.addView(titleView);
			TextView subtitleView = new TextView(context);
			subtitleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 103)));
			subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			subtitleView.setSingleLine();
			subtitleView.setEllipsize(TextUtils.TruncateAt.END);
			linearLayout.addView(subtitleView);
			// The text block is placed to the right of the icon by id, which is why the icon gets
			// a generated id; the margins keep the text 17dp from the icon and 46dp from the right
			// edge, where the arrow sits.
			RelativeLayout.LayoutParams textRlp = new RelativeLayout.LayoutParams(linearLayout.getLayoutParams());
			textRlp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
			textRlp.leftMargin = DensityUtils.dip2px(context, 17);
			textRlp.rightMargin = DensityUtils.dip2px(context, 46);
			((RelativeLayout) rowView).addView(linearLayout, textRlp);

			ImageView dividerView = new ImageView(context);
			dividerView.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 124)));
			RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
			rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			((RelativeLayout) rowView).addView(dividerView, rlp2);

			viewHolder = new ViewHolder();
			viewHolder.titleView = titleView;
			viewHolder.subtitleView = subtitleView;
			viewHolder.dividerView = dividerView;
			viewHolder.arrowView = arrowView;
			viewHolder.rowView = rowView;
			viewHolder.iconView = iconView;
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every view state below is set on each call, in both branches, because a recycled row
		// still shows the previous item's icon, colors, visibility and clickability.
		final AdItem adItem = getItem(position);
		if (visibilityMode == 0) {
			viewHolder.iconView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.iconView.setVisibility(View.GONE);
		}
		viewHolder.titleView.setText(adItem.getDescription());
		viewHolder.titleView.setTextColor(Color.BLACK);
		// The subtitle line shows the getIconUrl value and is removed entirely when that value is
		// null or empty, leaving the title alone centered vertically.
		if (!TextUtils.isEmpty(adItem.getIconUrl())) {
			viewHolder.subtitleView.setText(adItem.getIconUrl());
			viewHolder.subtitleView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.subtitleView.setVisibility(View.GONE);
		}

		final String link = adItem.getLink();
		final ViewHolder holder = viewHolder;
		if (!TextUtils.isEmpty(link)) {
			// the tag lets the callback ignore results for a recycled row
			holder.iconView.setTag(link);
			// The icon stays INVISIBLE while loading, even in the GONE mode; a failure restores
			// the mode's own visibility and a success shows the bitmap. Example: a row bound for
			// URL A and then recycled for URL B carries tag B, so A's callback finds a mismatch
			// and leaves the icon alone.
			holder.iconView.setVisibility(View.INVISIBLE);
			ImageLoader2.getInstance().loadWithCallback(link, new ImageLoadCallback2() {
				@Override
				public void onLoadFailed(GalbeTecError error) {
					Object tag = holder.iconView.getTag();
					if (tag instanceof String) {
						String imgUrl = (String) tag;
						if (TextUtils.equals(imgUrl, link)) {
							holder.iconView.setVisibility(visibilityMode == 0 ? View.INVISIBLE : View.GONE);
						}
					}
				}

				@Override
				public void onBitmapLoaded(String imgUrl, Bitmap bitmap) {
					Object tag = holder.iconView.getTag();
					if (tag instanceof String) {
						String imgUrl2 = (String) tag;
						if (TextUtils.equals(imgUrl2, link)) {
							holder.iconView.setVisibility(View.VISIBLE);
							holder.iconView.setImageBitmap(bitmap);
						}
					}
				}
			});
		} else {
			// Clearing the tag makes any pending callback for this row's earlier URL fail the
			// instanceof check, so a late bitmap cannot appear on a row that has no link.
			holder.iconView.setTag(null);
		}

		// The arrow shows only for items with at least one child; INVISIBLE keeps its width, so
		// the row text never shifts.
		if (adItem.getChildren() == null || adItem.getChildren().size() <= 0) {
			viewHolder.arrowView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.arrowView.setVisibility(View.VISIBLE);
		}
		// Only the last position hides its divider; with 5 items, position 4 has none.
		if (position == getCount() - 1) {
			viewHolder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}
		// Clickability is reset first so a recycled former footer row does not stay clickable at
		// another position.
		viewHolder.rowView.setClickable(false);
		// the last row is restyled as a clickable footer entry
		if (position == getCount() - 1 && lastItemClickable) {
			viewHolder.rowView.setClickable(true);
			holder.iconView.setColorFilter(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[]{}, 135)));
			holder.titleView.setText(XorDecoder.decode(new byte[]{}, 200));
			holder.titleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 101)));
			holder.subtitleView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.INVISIBLE);
			holder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			// The black filter is applied again on every non-footer bind, which undoes the
			// footer's tint when a row is reused.
			holder.iconView.setColorFilter(Color.BLACK);
		}
		return rowView;
	}
}
