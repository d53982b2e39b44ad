/*
 * Supplies the rows of a ListView of feedback options, building every row in code and reusing
 * recycled rows through a ViewHolder kept as the view's tag. getItemViewType picks a layout for
 * each item: a plain title row, a title with a second line, or an arrowed row for items that have
 * children. Compact mode forces the plain layout. setItems and setCompactItems replace the whole
 * list and set the compact flag together, and getView hides the divider of the last row after the
 * row is bound.
 */
package com.vivo.ad.dialog;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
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
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list owned by the adapter; both setters clear it and copy the caller's elements in,
     * so later changes to the caller's list are not seen.
     */
    private ArrayList<AdItem> items = new ArrayList<>();
    /**
     * True when the list was last filled by setCompactItems. It applies to every row at once,
     * changing both the view type and the title padding.
     */
    private boolean compact = false;

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Used for view types 0 and 1. The row is a vertical title plus a 0.5dp line, and its holder
     * has no subtitle.
     */
    private View createPlainView(int position, View convertView) {
        ViewHolder holder = null;

        // A null convertView means there is no recycled row, so the views are built and the holder
        // is stored. Otherwise the tag is cast back to the holder, which works because ListView
        // only hands back rows of the same view type, and types 0 and 1 both come from this
        // method.
        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            convertView = linearLayout;

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The 20.33dp side padding is the same in all three row layouts, so text and divider
            // lines up across row types.
            linearLayout.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            TextView titleText = new TextView(context);
            titleText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 153)));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleText.setSingleLine();
            titleText.setGravity(Gravity.LEFT);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView bottomLine = new ImageView(context);
            bottomLine.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 255)));
            linearLayout.addView(bottomLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.title = titleText;
            holder.divider = bottomLine;

            // getView reads this tag to reach the divider, so every row builder must set it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdItem item = getItem(position);
        holder.title.setText(item.getDescription());

        // Padding is applied on each bind rather than once at creation, so a row always follows
        // the current flag: compact rows get 14.33dp above and below the title, other rows get
        // 19.33dp above and 20.33dp below.
        if (compact) {
            holder.title.setPadding(0, DensityUtils.dp2px(context, 14.33f), 0, DensityUtils.dp2px(context, 14.33f));
        } else {
            holder.title.setPadding(0, DensityUtils.dp2px(context, 19.33f), 0, DensityUtils.dp2px(context, 20.33f));
        }

        return convertView;
    }

    /**
     * View type 2 is for an item with no children but a non-empty getIconUrl value. The title sits
     * over a smaller second line, and then a divider.
     */
    private View createSubtitleView(int position, View convertView) {
        ViewHolder holder = null;

        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            convertView = linearLayout;

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            TextView titleText = new TextView(context);
            titleText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 87)));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setSingleLine();
            titleText.setPadding(0, DensityUtils.dp2px(context, 10.33f), 0, 0);
            linearLayout.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView subtitleText = new TextView(context);
            subtitleText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 229)));
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitleText.setSingleLine();
            subtitleText.setEllipsize(TextUtils.TruncateAt.END);
            subtitleText.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 9.33f));
            linearLayout.addView(subtitleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView bottomLine = new ImageView(context);
            bottomLine.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 189)));
            linearLayout.addView(bottomLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.title = titleText;
            holder.subtitle = subtitleText;
            holder.divider = bottomLine;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdItem item = getItem(position);
        holder.title.setText(item.getDescription());
        // The second line shows the getIconUrl text as it is; getItemViewType chose this layout
        // only when that value was non-empty.
        holder.subtitle.setText(item.getIconUrl());

        return convertView;
    }

    /**
     * View type 3 is for items with children. A RelativeLayout pins an arrow to the right, with
     * title and subtitle to its left. The arrow and the title get ids from NativeAdUtil.nextId so
     * that the LEFT_OF and BELOW rules can refer to them.
     */
    private View createExpandableView(int position, View convertView) {
        ViewHolder holder = null;

        if (convertView == null) {
            RelativeLayout layout = new RelativeLayout(context);
            convertView = layout;

            layout.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            ImageView arrowImage = new ImageView(context);
            arrowImage.setId(NativeAdUtil.nextId());
            arrowImage.setImageDrawable(
                    ResourceUtils.getDrawable(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 233)));
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f),
                    DensityUtils.dp2px(context, 13.27f));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // These margins, not the text, set where the divider falls. For example, 25.67dp above
            // the arrow, plus 13.27dp of arrow, plus 29.73dp below it, puts the divider 68.67dp
            // from the top of the row.
            imageParams.topMargin = DensityUtils.dp2px(context, 25.67f);
            imageParams.bottomMargin = DensityUtils.dp2px(context, 29.73f);
            imageParams.leftMargin = DensityUtils.dp2px(context, 20.53f);
            layout.addView(arrowImage, imageParams);

            TextView titleText = new TextView(context);
            titleText.setId(NativeAdUtil.nextId());
            titleText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 182)));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setSingleLine();
            titleText.setPadding(0, DensityUtils.dp2px(context, 14.0f), 0, 0);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleParams.addRule(RelativeLayout.LEFT_OF, arrowImage.getId());
            layout.addView(titleText, titleParams);

            TextView subtitleText = new TextView(context);
            subtitleText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130)));
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitleText.setSingleLine();
            subtitleText.setEllipsize(TextUtils.TruncateAt.END);
            subtitleText.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 14.67f));
            RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subtitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            subtitleParams.addRule(RelativeLayout.LEFT_OF, arrowImage.getId());
            subtitleParams.addRule(RelativeLayout.BELOW, titleText.getId());
            layout.addView(subtitleText, subtitleParams);

            ImageView bottomLine = new ImageView(context);
            bottomLine.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 74)));
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
            // The divider is anchored below the arrow rather than below the subtitle, so its
            // position depends on the arrow's size and margins.
            lineParams.addRule(RelativeLayout.BELOW, arrowImage.getId());
            layout.addView(bottomLine, lineParams);

            holder = new ViewHolder();
            holder.title = titleText;
            holder.subtitle = subtitleText;
            holder.divider = bottomLine;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdItem item = getItem(position);
        holder.title.setText(item.getDescription());
        holder.subtitle.setText(item.getIconUrl());

        return convertView;
    }

    @Override
    public AdItem getItem(int position) {
        // Backed directly by ArrayList.get, so a position outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * A null or empty list is ignored, which leaves both the old rows and the compact flag as they
     * were. Otherwise it leaves compact mode, replaces the rows and tells the ListView to rebind.
     */
    public void setItems(ArrayList<AdItem> items) {
        if (items != null && items.size() > 0) {
            compact = false;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();

        }
    }

    /**
     * Same replacement as setItems but turns compact mode on, so every row is drawn plain with
     * tighter padding, even an item that has children.
     */
    public void setCompactItems(ArrayList<AdItem> items) {
        if (items != null && items.size() > 0) {
            compact = true;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();

        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across a list replacement.
        return position;
    }

    /**
     * The order of the checks decides the type. Compact mode wins first, then children, then a
     * non-empty icon URL. For example, an item with both children and an icon URL gives 3 in
     * normal mode but 1 in compact mode.
     */
    @Override
    public int getItemViewType(int position) {
        AdItem item = getItem(position);

        if (compact) {
            return 1;
        } else if (item.getChildren() != null && item.getChildren().size() > 0) {
            return 3;
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Must be greater than the largest type returned (3), because ListView keeps recycled rows in
     * one bin per type index.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Types 0 and 1 both fall through to createPlainView; only 2 and 3 have their own builders.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 3) {
            view = createExpandableView(position, convertView);
        } else if (getItemViewType(position) == 2) {
            view = createSubtitleView(position, convertView);
        } else {
            view = createPlainView(position, convertView);
        }

        // The last row hides its divider.
        ViewHolder holder = (FeedbackAdapter.ViewHolder) view.getTag();
        // Visibility is set on every bind because a recycled row may have been the last row
        // before. INVISIBLE keeps the line's 0.5dp of height. With 5 items, only position 4 hides
        // its line.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Shared by all row layouts; subtitle stays null in rows built by createPlainView.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView divider;
    }
}
