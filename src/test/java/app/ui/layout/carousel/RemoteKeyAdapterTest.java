/*
 * Wires RemoteKeyAdapter to an OrientedLayoutManager item holding a LinearLayoutManager and a
 * DecoratedRecyclerView. The property keyed "51" must set the manager's orientation and reject an
 * out-of-range value with IllegalArgumentException. Child layout params must be built as
 * RecyclerView.LayoutParams from LayoutHost size and margin.
 */
package app.ui.layout.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.value.ObjectValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.widget.base.LayoutHost;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeyAdapterTest {
    @Test
    public void orientationKeyAndChildParamsGoThroughTheListItem() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteKeyAdapter carousel = new RemoteKeyAdapter();
        OrientedLayoutManager item = new OrientedLayoutManager();
        item.layoutManager = new LinearLayoutManager(context);
        item.view = new DecoratedRecyclerView(context);
        carousel.layoutItem = item;

        // LinearLayoutManager.HORIZONTAL is 0, so the value passes straight through as the
        // orientation.
        assertTrue(carousel.applyProperty("51", new ObjectValue(0)));
        assertEquals(LinearLayoutManager.HORIZONTAL, item.layoutManager.getOrientation());
        try {
            // 5 is neither HORIZONTAL (0) nor VERTICAL (1), so the call must throw; returning
            // normally fails the test.
            carousel.applyProperty("51", new ObjectValue(5));
            fail("orientation 5 accepted");
        } catch (IllegalArgumentException expected) {
        }

        LayoutHost props = new LayoutHost();
        props.layoutWidth = 120;
        props.layoutHeight = 80;
        props.leftMargin = 6;
        // RecyclerView.LayoutParams extends MarginLayoutParams, which is why the left margin can
        // be read back after the cast.
        ViewGroup.LayoutParams params = carousel.buildLayoutParams(props);
        assertTrue(params instanceof RecyclerView.LayoutParams);
        assertEquals(120, params.width);
        assertEquals(80, params.height);
        assertEquals(6, ((RecyclerView.LayoutParams) params).leftMargin);
    }
}
