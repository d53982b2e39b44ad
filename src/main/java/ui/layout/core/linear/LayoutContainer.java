/*
 * A LinearLayout that backs a component and routes measuring through the owner's layout item.
 * onMeasure resolves specs, measures once, and measures again if resolveAspectMeasure returns
 * specs. onLayout sets inLayout so getChildAt can return children in reverse. draw wraps the
 * normal drawing with the owner's background layer. Callbacks are optional, but the owner must be
 * set before measuring, before setBackgroundColor, and before any layout pass that calls
 * getChildAt.
 */
package ui.layout.core.linear;

import ui.layout.core.LayoutCallbacks;
import ui.layout.core.LayoutItem;
import ui.widget.base.ViewComponent;
import app.ui.drawing.shape.DrawLayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutContainer extends LinearLayout {

    /**
     * May stay null; every hook call checks it first.
     */
    private LayoutCallbacks callbacks;
    /**
     * True only while super.onLayout runs, which confines reversed indexing to that call.
     */
    private boolean inLayout;
    public ViewComponent owner;

    public LayoutContainer(Context context) {
        super(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // super.draw calls dispatchDraw, so each frame sets the draw phase true, then false, draws
        // the children, sets the dispatch phase false, then true after draw returns.
        if (callbacks != null)
            callbacks.setDrawPhase(false);
        super.dispatchDraw(canvas);
        if (callbacks != null)
            callbacks.setDispatchPhase(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (callbacks != null)
            callbacks.setDrawPhase(true);
		// The background is drawn under the view content and helper.draw over it, both sized to
		// the view's current bounds.
		DrawLayer helper = owner == null ? null : owner.getBackgroundLayer();
        int width = 0, height = 0;
        if (helper != null) {
            width = getWidth();
			height = getHeight();
			helper.drawBackground(canvas, width, height);
        }
        super.draw(canvas);
        if (helper != null)
            helper.draw(canvas, width, height);
		if (callbacks != null)
			callbacks.setDispatchPhase(true);
    }

    // During layout, children are returned in reverse order when the item is reversed.
    @Override
    public View getChildAt(int index) {
        if (inLayout) {
            // The cast requires the owner's layout item to be a LinearItem. Example: with 3
            // children, index 0 returns child 2.
            LinearItem parent = (LinearItem) owner.getLayoutItem();
            if (parent.isReversed()) {
                return super.getChildAt(getChildCount() - index - 1);
            }
        }
        return super.getChildAt(index);
    }

    public void setCallbacks(LayoutCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setOwner(ViewComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onLayout(boolean b, int l, int t, int r, int b1) {
        if (callbacks != null)
            callbacks.beforeLayout();
        inLayout = true;
        super.onLayout(b, l, t, r, b1);
        inLayout = false;
        if (callbacks != null)
            callbacks.afterLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (callbacks != null)
            callbacks.beforeMeasure();
        LayoutItem layout = owner.getLayoutItem();
        Pair<Integer, Integer> measure = layout.resolveMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
        // The first pass uses the resolved specs; the second pass is decided from the original
        // specs, since resolveAspectMeasure checks their AT_MOST mode.
        super.onMeasure(measure.first, measure.second);
        Pair<Integer, Integer> aspectMeasure = layout.resolveAspectMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectMeasure != null)
            super.onMeasure(aspectMeasure.first, aspectMeasure.second);
        if (callbacks != null)
            callbacks.afterMeasure();
    }

    @Override
	public void onVisibilityChanged(View view, int visibility) {
		if (owner != null) owner.notifyVisibilityChanged(view, visibility);
	}

	@Override
	public void setBackgroundColor(int color) {
		// The color goes to the owner instead of this view, so the owner must be set.
		owner.setBackgroundColor(color);
	}

}
