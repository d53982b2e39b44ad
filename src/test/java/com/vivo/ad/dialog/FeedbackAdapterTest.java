/*
 * Checks how FeedbackAdapter picks a view type for each item and binds recycled rows. Plain items
 * are type 0, items with a subtitle are type 2 and items with children are type 3. setCompactItems
 * switches every row to type 1 whatever its content. Rows are built by hand with a tagged
 * ViewHolder, so getView only fills in the title and divider.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static AdItem item(String description, String subtitle, boolean withChildren) {
        AdItem item = new AdItem();
        item.setDescription(description);
        // The subtitle goes into iconUrl, the field the adapter treats as the subtitle.
        item.setIconUrl(subtitle);
        if (withChildren) {
            ArrayList<AdItem> children = new ArrayList<>();
            children.add(new AdItem());
            item.setChildren(children);
        }
        return item;
    }

    private static ArrayList<AdItem> list(AdItem... items) {
        ArrayList<AdItem> list = new ArrayList<>();
        for (AdItem item : items) {
            list.add(item);
        }
        return list;
    }

    @Test
    public void rowKindFollowsItemContent() {
        FeedbackAdapter adapter = new FeedbackAdapter(context);
        adapter.setItems(list(item("plain", null, false), item("sub", "detail", false), item("more", null, true)));
        assertEquals(3, adapter.getCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(3, adapter.getItemViewType(2));

        adapter.setItems(new ArrayList<AdItem>());
        adapter.setItems(null);
        // Neither an empty list nor null replaces the current items, so the count stays at three.
        assertEquals(3, adapter.getCount());

        adapter.setCompactItems(list(item("a", "x", true), item("b", null, false)));
        // Compact items replace the list, giving two rows.
        assertEquals(2, adapter.getCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
    }

    @Test
    public void recycledRowShowsDescriptionAndLastRowHidesDivider() {
        FeedbackAdapter adapter = new FeedbackAdapter(context);
        adapter.setItems(list(item("first", null, false), item("last", null, false)));

        View first = recycledRow();
        adapter.getView(0, first, null);
        FeedbackAdapter.ViewHolder holder = (FeedbackAdapter.ViewHolder) first.getTag();
        assertEquals("first", holder.title.getText().toString());
        assertEquals(View.VISIBLE, holder.divider.getVisibility());

        View last = recycledRow();
        adapter.getView(1, last, null);
        holder = (FeedbackAdapter.ViewHolder) last.getTag();
        assertEquals("last", holder.title.getText().toString());
        // The last row's divider is INVISIBLE, while other rows show theirs as VISIBLE.
        assertEquals(View.INVISIBLE, holder.divider.getVisibility());
    }

    /**
     * Holds only the title and divider, the two views this binding uses.
     */
    private View recycledRow() {
        LinearLayout row = new LinearLayout(context);
        FeedbackAdapter.ViewHolder holder = new FeedbackAdapter.ViewHolder();
        holder.title = new TextView(context);
        holder.divider = new ImageView(context);
        row.setTag(holder);
        return row;
    }
}
