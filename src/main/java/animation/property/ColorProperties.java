/*
 * Provides integer colour properties of a view component for animation. Each nested subclass
 * passes its own accessor to the shared constructor, which keeps it in the public property field.
 */
package animation.property;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import ui.widget.base.ViewComponent;

public class ColorProperties extends FractionAnimator.Config {

    /**
     * Set once by the constructor; the subclass decides which accessor it holds.
     */
    public final Property<ViewComponent, Integer> property;

    public ColorProperties(Property<ViewComponent, Integer> property) {
        this.property = property;
    }

    public static class BackgroundColor extends ColorProperties {

        public BackgroundColor() {
            super(new Property<ViewComponent, Integer>(Integer.class, "backgroundColor") {
                @Override
                public void set(ViewComponent component, Integer value) {
                    component.setBackgroundColor(value);
                }

                @Override
                public Integer get(ViewComponent component) {
                    View view = component.getView();
                    // A component without a view reads as colour 0.
                    if (view == null) return 0;
                    Drawable drawable = view.getBackground();
                    // Only a plain ColorDrawable background yields its colour; any other drawable,
                    // or no background at all, reads as 0.
                    return (drawable instanceof ColorDrawable) ?
                            ((ColorDrawable) drawable).getColor() : 0;
                }
            });
        }
    }

    public static class BorderColor extends ColorProperties {

        public BorderColor() {
            super(new Property<ViewComponent, Integer>(Integer.class, "borderColor") {
                @Override
                public void set(ViewComponent component, Integer value) {
                    component.setBorderColor(value);
                }

                @Override
                public Integer get(ViewComponent component) {
                    // Reads give 0 for every component, so a starting value taken from this getter
                    // is always 0.
                    return 0;
                }
            });
        }
    }
}
