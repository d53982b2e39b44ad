/*
 * Checks the animation properties that write through a ViewComponent. Alpha and rotation reach the
 * view and fall back to defaults when there is none. Colours go to the background layer.
 * FractionAnimator moves its animator only when given a new fraction.
 */
package animation.property;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.layout.core.LayoutItem;
import ui.widget.base.TestComponents;
import ui.widget.base.ViewComponent;

@RunWith(RobolectricTestRunner.class)
public class AnimationPropertiesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alphaAndRotationWriteThroughTheComponentAndReadTheView() {
        ViewComponent<LayoutItem<View>, View> c = TestComponents.component(context);
        AlphaProperty alpha = new AlphaProperty();

        alpha.alphaProperty.set(c, 0.4f);
        RotationProperties.rotationProperty.set(c, 45f);
        RotationProperties.rotationXProperty.set(c, 10f);

        assertEquals(0.4f, alpha.alphaProperty.get(c), 0f);
        assertEquals(45f, RotationProperties.rotationProperty.get(c), 0f);
        assertEquals(10f, c.view.getRotationX(), 0f);
        // After the rotations are set, the component reports its camera distance as set.
        assertTrue(c.cameraDistanceSet);

        // With no view, reads fall back to neutral values: alpha 1 and rotation 0.
        c.view = null;
        assertEquals(1f, alpha.alphaProperty.get(c), 0f);
        assertEquals(0f, RotationProperties.rotationYProperty.get(c), 0f);
    }

    @Test
    public void colourPropertiesGoToTheLayerAndReadPlainBackgrounds() {
        ViewComponent<LayoutItem<View>, View> c = TestComponents.component(context);
        ColorProperties.BackgroundColor background = new ColorProperties.BackgroundColor();
        ColorProperties.BorderColor border = new ColorProperties.BorderColor();

        background.property.set(c, 0xFF112233);
        border.property.set(c, 0xFF445566);
        // Both writes land on the background layer in call order, not on the view.
        assertEquals(java.util.List.of(0xFF112233, 0xFF445566), ((TestComponents.RecordingLayer) c.backgroundLayer).values);

        // The read goes to the view, which has no colour yet, so it gives 0; once the view has a
        // plain colour background, the read returns that colour.
        assertEquals(0, (int) background.property.get(c));
        c.view.setBackgroundColor(0xFF0000FF);
        assertEquals(0xFF0000FF, (int) background.property.get(c));
        // The border read stays 0 even after the view's background is set.
        assertEquals(0, (int) border.property.get(c));
    }

    @Test
    public void setFractionMovesTheAnimatorOnlyWhenTheValueChanges() {
        FractionAnimator f = new FractionAnimator();
        f.animator = ValueAnimator.ofFloat(0f, 1f);
        f.animator.setInterpolator(new LinearInterpolator());

        // With a linear interpolator the animated fraction equals the value set, 0.5.
        f.setFraction(0.5f);
        assertEquals(0.5f, f.animator.getAnimatedFraction(), 1e-6f);

        // The animator is moved directly to 0.2 and 0.5 is passed again, yet it stays at 0.2. So
        // the check is against the last value passed in, not the animator's position.
        f.animator.setCurrentFraction(0.2f);
        f.setFraction(0.5f);
        assertEquals(0.2f, f.animator.getAnimatedFraction(), 1e-6f);

        // A new value, 0.75, does move the animator.
        f.setFraction(0.75f);
        assertEquals(0.75f, f.animator.getAnimatedFraction(), 1e-6f);
    }
}
