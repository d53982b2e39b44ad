/*
 * Offers the rotation, rotationX and rotationY of a view component as android.util.Property
 * accessors, shared as static constants. An instance holds whichever accessor it is given in its
 * property field.
 */
package animation.property;

import android.util.Property;
import android.view.View;
import ui.widget.base.ViewComponent;

public class RotationProperties extends FractionAnimator.Config {

    /**
     * Rotation in the screen plane; despite its name, the set parameter is the rotation value,
     * passed straight to setRotation.
     */
    public static final Property<ViewComponent, Float> rotationProperty = new Property<ViewComponent, Float>(Float.class, "rotation") {

        @Override
        public void set(ViewComponent component, Float fraction) {
            component.setRotation(fraction);
        }

        @Override
        public Float get(ViewComponent component) {
            View view = component.getView();
            // A detached component reads as 0, meaning unrotated.
            return view == null ? 0 : view.getRotation();
        }
    };

    /**
     * Same pattern for rotation about the horizontal axis; a missing view reads as 0.
     */
    public final static Property<ViewComponent, Float> rotationXProperty = new Property<ViewComponent, Float>(Float.class, "rotationX") {
        @Override
        public void set(ViewComponent component, Float value) {
            component.setRotationX(value);
        }

        @Override
        public Float get(ViewComponent component) {
            View view = component.getView();
            return view == null ? 0 : view.getRotationX();
        }
    };

    /**
     * Same pattern for the vertical axis, also reading 0 without a view.
     */
    public final static Property<ViewComponent, Float> rotationYProperty = new Property<ViewComponent, Float>(Float.class, "rotationY") {

        @Override
        public void set(ViewComponent component, Float value) {
            component.setRotationY(value);
        }

        @Override
        public Float get(ViewComponent component) {
            View view = component.getView();
            return view == null ? 0 : view.getRotationY();
        }
    };

    public final Property<ViewComponent, Float> property;

    /**
     * Takes one of the constants above or any accessor of the same type, and stores it as given.
     */
    public RotationProperties(Property<ViewComponent, Float> property) {
        super();
        this.property = property;
    }
}
