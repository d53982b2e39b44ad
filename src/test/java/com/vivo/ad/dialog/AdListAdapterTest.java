/*
 * Checks how AdListAdapter binds AdItem rows. The title comes from the description and the
 * subtitle from the icon URL field. The arrow depends on whether the item has children, and the
 * divider and icon depend on the row's position and the page level passed to setItems. Rows are
 * built by hand with a tagged ViewHolder and passed as convertView, so getView only binds them. An
 * empty list still gives one row.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The subtitle text goes into iconUrl, the field the adapter reads for the subtitle; a single
     * child is enough to count as having children.
     */
    private static AdItem item(String description, String subtitle, boolean withChildren) {
        AdItem item = new AdItem();
        item.setDescription(description);
        item.setIconUrl(subtitle);
        if (withChildren) {
            ArrayList<AdItem> children = new ArrayList<>();
            children.add(new AdItem());
            item.setChildren(children);
        }
        return item;
    }

    // A fresh row parses hidden colours (Color.parseColor("") with the decoder stand-in), so rows are recycled ones.
    private AdListAdapter.ViewHolder bind(AdListAdapter adapter, int position) {
        RelativeLayout row = new RelativeLayout(context);
        AdListAdapter.ViewHolder holder = new AdListAdapter.ViewHolder();
        holder.arrowView = new ImageView(context);
        holder.iconView = new ImageView(context);
        holder.dividerView = new ImageView(context);
        holder.titleView = new TextView(context);
        holder.subtitleView = new TextView(context);
        holder.rowView = row;
        // The holder is set as the tag so getView reuses this row and its views instead of
        // building new ones.
        row.setTag(holder);
        adapter.getView(position, row, null);
        return holder;
    }

    @Test
    public void rowsShowSubtitleArrowAndDividerByContent() {
        AdListAdapter adapter = new AdListAdapter(context);
        ArrayList<AdItem> top = new ArrayList<>();
        top.add(item("spam", "too often", false));
        top.add(item("more", null, true));
        adapter.setItems(top, 0);

        AdListAdapter.ViewHolder first = bind(adapter, 0);
        assertEquals("spam", first.titleView.getText().toString());
        assertEquals("too often", first.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, first.subtitleView.getVisibility());
        // With no children, the arrow is INVISIBLE, keeping its space, and the row is not
        // clickable.
        assertEquals(View.INVISIBLE, first.arrowView.getVisibility());
        assertEquals(View.VISIBLE, first.dividerView.getVisibility());
        // At level 0 the icon is INVISIBLE; a sub-page at level 1 uses GONE.
        assertEquals(View.INVISIBLE, first.iconView.getVisibility());
        assertFalse(first.rowView.isClickable());

        AdListAdapter.ViewHolder last = bind(adapter, 1);
        assertEquals(View.GONE, last.subtitleView.getVisibility());
        assertEquals(View.VISIBLE, last.arrowView.getVisibility());
        // The last row hides its divider, while earlier rows show it.
        assertEquals(View.INVISIBLE, last.dividerView.getVisibility());
    }

    @Test
    public void subPageHidesIconsAndEmptyPageKeepsRows() {
        AdListAdapter adapter = new AdListAdapter(context);
        ArrayList<AdItem> page = new ArrayList<>();
        page.add(item("a", null, false));
        adapter.setItems(page, 1);
        assertEquals(View.GONE, bind(adapter, 0).iconView.getVisibility());

        adapter.setItems(new ArrayList<AdItem>(), 0);
        // An empty page still reports one row.
        assertEquals(1, adapter.getCount());
        assertEquals(View.INVISIBLE, bind(adapter, 0).iconView.getVisibility());
    }
}
