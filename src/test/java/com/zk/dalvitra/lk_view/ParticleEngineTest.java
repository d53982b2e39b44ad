/*
 * Checks ParticleEngine on two points. updateParticles shrinks each particle by the configured
 * step, redraws it as a square and drops particles that are used up; a null config leaves the
 * particles as they are. bezierPoint evaluates a cubic Bezier curve through four control points.
 */
package com.zk.dalvitra.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.zk.dalvitra.lk_expression.Expression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParticleEngineTest {

    /**
     * Builds a particle whose width and startX are both the given size, with alpha 50, height 60
     * and empty bounds.
     */
    private static LayoutState particle(float size) {
        LayoutState state = new LayoutState();
        state.alpha = 50;
        state.height = 60;
        state.width = size;
        state.startX = size;
        state.bounds = new Rect();
        return state;
    }

    @Test
    public void particlesMoveAsShrinkingSquaresAndSpentOnesAreDropped() {
        ParticleEngine engine = new ParticleEngine();
        ParticleConfig config = new ParticleConfig();
        config.range = 100;
        config.spreadDivisor = new Expression(null, null, "2", 0, null, false);
        config.timeStep = new Expression(null, null, "1", 0, null, false);
        config.shrinkStep = new Expression(null, null, "1", 0, null, false);
        LayoutState big = particle(5);
        List<LayoutState> states = new ArrayList<>();
        states.add(particle(1));
        states.add(big);

        // With a shrink step of 1, the size-1 particle reaches 0 and is removed, while the size-5
        // particle becomes 4. The origin is taken from its alpha and height, its bounds become a
        // 4x4 square, and startY is moved to at least 1.
        engine.updateParticles(states, config);

        assertEquals(1, states.size());
        assertEquals(4f, big.width, 0f);
        assertEquals(new Point(50, 60), big.originPoint);
        assertEquals(4, big.bounds.width());
        assertEquals(4, big.bounds.height());
        assertTrue(big.startY >= 1);

        // A null config changes nothing.
        engine.updateParticles(states, null);
        assertEquals(4f, big.width, 0f);
    }

    @Test
    public void bezierPointWeighsTheFourPoints() {
        // At t=0.5 the weights are 1/8, 3/8, 3/8 and 1/8. x is (0+3*8+3*8+16)/8=8 and y is
        // (0+0+3*8+16)/8=5.
        Point p = new ParticleEngine().bezierPoint(0.5f, new Point(0, 0), new Point(8, 0), new Point(8, 8), new Point(16, 16));

        assertEquals(new Point(8, 5), p);
    }
}
