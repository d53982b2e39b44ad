/*
 * Exposes a view component's alpha as an android.util.Property, so animation code can read and
 * write it through one typed, named accessor.
 */
package animation.property;

import android.util.Property;
import android.view.View;
import ui.widget.base.ViewComponent;

public class AlphaProperty extends FractionAnimator.Config {

    public final Property<ViewComponent, Float> alphaProperty = new Property<ViewComponent, Float>(Float.class, "alpha") {
        @Override
        public void set(ViewComponent component, Float value) {
            component.setAlpha(value);
        }

        @Override
        public Float get(ViewComponent component) {
            View view = component.getView();
            // A component with no attached view reads as 1, meaning fully opaque.
            return view == null ? 1 : view.getAlpha();
        }
    };

}
