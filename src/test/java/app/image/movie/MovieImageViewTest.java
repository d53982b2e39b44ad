/*
 * Wires a MovieImageView to a MovieOptions subclass that records its value and mode callbacks. It
 * checks two things. Properties applied by key reach onModeChanged at once, while the image value
 * reaches onValueChanged only after commitBindings. In crop mode, a bitmap wider than the view is
 * scaled and centred.
 */
package app.image.movie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.json.value.ObjectValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ui.layout.core.LayoutItem;
import ui.widget.base.TestComponents;

@RunWith(RobolectricTestRunner.class)
public class MovieImageViewTest {
    /**
     * Keeps every value and mode it is notified of, in order; dimension changes are ignored.
     */
    static class RecordingOptions extends MovieOptions {
        final List<Object> values = new ArrayList<>();
        final List<Integer> modes = new ArrayList<>();

        @Override
        public void onValueChanged(Object value) {
            values.add(value);
        }

        @Override
        public void onModeChanged(int mode) {
            modes.add(mode);
        }

        @Override
        public void onDimensionsChanged(float[] dimensions) {
        }
    }

    @Test
    public void cropModeCentresTheImageAndValueChangesWaitForCommit() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingOptions options = new RecordingOptions();
        MovieImageView image = new MovieImageView(context);
        TestComponents.wire(options, context, image);
        image.setOptions(options);

        // Only the "93" key produces a mode callback, with 3; "91" carries the value, and "94"
        // adds nothing to modes.
        options.applyProperty("93", new ObjectValue(3));
        options.applyProperty("91", new ObjectValue("a.gif"));
        options.applyProperty("94", new ObjectValue(2));
        assertEquals("[3]", options.modes.toString());
        assertEquals(0, options.values.size());
        // Committing twice still gives a single onValueChanged, so a second commit with nothing
        // new pending does not repeat it.
        options.commitBindings();
        options.commitBindings();
        assertEquals("[a.gif]", options.values.toString());

        image.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        image.layout(0, 0, 100, 100);
        image.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The 200×100 bitmap already matches the view height of 100, so its scale is 1 and it is
        // centred horizontally: (100 − 200) / 2 = −50, giving bounds from −50 to 150.
        assertEquals(new Rect(-50, 0, 150, 100), image.getDrawable().getBounds());
    }
}
