/*
 * Base for the object that measures and lays out a component's view, linking the owner's props to
 * Android measure specs. During a measure pass, resolveMeasureSpecs runs first: when exactly one
 * of layout width or height is zero and an aspect ratio is set, it fixes that axis exactly and
 * records the axis in aspectMode. After the first measure, resolveAspectMeasure reads aspectMode
 * to build an optional second pass. When propagateLayout is set on a group owner, a changed size
 * pushes new layout params to each child through applyLayoutParams.
 */
package ui.layout.core;

import ui.widget.base.ActionDispatcher;
import ui.widget.base.LayoutHost;
import ui.widget.base.ViewComponent;

import android.util.Pair;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public abstract class LayoutItem<V extends View> implements MeasurableLayout {

	/**
	 * Every method reads props, view or dispatcher through this, so it must be set before
	 * measuring.
	 */
	public ViewComponent<LayoutItem<V>, V> owner;

    public boolean layoutEnabled;
	/**
	 * Last parent size pushed to children; because both start at 0, a first push of 0 by 0 is
	 * skipped.
	 */
	public int lastWidth, lastHeight;
    /**
     * Null means no derived axis; TRUE means width was derived from height, FALSE means height was
     * derived from width.
     */
    public Boolean aspectMode;
    public boolean propagateLayout;

    public ViewGroup.LayoutParams createLayoutParams(LayoutHost lp) {
		return null;
	}

	public boolean isLayoutEnabled() {
        return layoutEnabled;
    }

	/**
	 * Вычисляет дополнительный проход замера для зависимой оси при aspect-ratio.
	 * Возвращает {@code null}, если дополнительный замер не нужен.
	 */
    public Pair<Integer, Integer> resolveAspectMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no derived axis recorded, no second measure pass is built.
        if (aspectMode == null) return null;
        int measuredWidth, measuredHeight;
        if (aspectMode) {
            // This runs only for an AT_MOST height whose size differs from getMeasuredHeight(). For
            // example, stretched 120 at ratio 1.5 gives an exact width of 180.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST) return null;
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int stretched = owner.getMeasuredHeight();
            if (height == stretched) return null;
            measuredWidth = MeasureSpec.makeMeasureSpec((int)(stretched * owner.getProps().getAspectRatio() + 0.5),
                    MeasureSpec.EXACTLY);
            measuredHeight = MeasureSpec.makeMeasureSpec(stretched, MeasureSpec.AT_MOST);
        } else {
            // Mirror case. For example, getMeasuredWidth() 300 at ratio 1.5 gives an exact height of
            // (int)(200 + 0.5) = 200.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) return null;
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int stretched = owner.getMeasuredWidth();
            if (width == stretched) return null;
            measuredHeight = MeasureSpec.makeMeasureSpec((int)(stretched / owner.getProps().getAspectRatio() + 0.5),
                    MeasureSpec.EXACTLY);
            measuredWidth = MeasureSpec.makeMeasureSpec(stretched, MeasureSpec.AT_MOST);
        }
        return new Pair<>(measuredWidth, measuredHeight);
	}

	public Pair<Integer, Integer> resolveMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutHost lp = owner.getProps();
		float aspectRatio = lp.getAspectRatio();
		// A ratio of zero or below turns the adjustment off. Example: layout width 0, layout
		// height set, height spec 100, ratio 1.5 gives width EXACTLY (int)(150 + 0.5) = 150 and
		// aspectMode TRUE.
		if (aspectRatio > 0) {
			if (lp.getLayoutWidth() == 0 && lp.getLayoutHeight() != 0) {
				int height = MeasureSpec.getSize(heightMeasureSpec);
				widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(aspectRatio * height + 0.5), MeasureSpec.EXACTLY);
                aspectMode = Boolean.TRUE;
            } else if (lp.getLayoutWidth() != 0 && lp.getLayoutHeight() == 0) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(width / aspectRatio + 0.5), MeasureSpec.EXACTLY);
                aspectMode = Boolean.FALSE;
            }
        }
        // Children are given the already resolved specs, so they see the aspect-derived size.
        if (propagateLayout && owner instanceof LayoutGroup<?, ?>)
            updateChildrenSize(widthMeasureSpec, heightMeasureSpec);
        return new Pair<>(widthMeasureSpec, heightMeasureSpec);
	}

    public void updateChildrenSize(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// This skips repeated work when a measure pass repeats the same size.
		if (lastWidth == width && lastHeight == height) return;
		lastWidth = width;
		lastHeight = height;

		LayoutGroup<?, ?> layout = (LayoutGroup<?,?>) owner;
		int count = layout.childCount();
		for (int i = 0; i < count; i++) {
			// The index stays inside childCount, so childAt is not null here, and the child's
			// layout item must be non-null.
			LayoutItem<?> item = layout.childAt(i).getLayoutItem();
			item.applyLayoutParams(width, height);
		}
	}

    public void applyLayoutParams(int parentWidth, int parentHeight) {
        // Disabled items and items with no view yet are left unchanged.
        if (!layoutEnabled) return;
        LayoutHost lp = owner.getProps();
        V view = owner.getView();
        if (view == null) return;

        if (lp.appliesTo(parentWidth, parentHeight)) {
            // The cast requires the view's params to be non-null MarginLayoutParams, and size and
            // margins change only when the props apply to this parent size.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.width = lp.getLayoutWidth();
            params.height = lp.getLayoutHeight();
            params.leftMargin = lp.getLeftMargin();
            params.rightMargin = lp.getRightMargin();
            params.topMargin = lp.getTopMargin();
            params.bottomMargin = lp.getBottomMargin();
        }

        ActionDispatcher item = owner.getEventDispatcher();
        // Padding is gated separately by the dispatcher, so size and padding can apply to
        // different parent sizes.
        if (item.appliesTo(parentWidth, parentHeight)) {
            view.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(),
                    item.getPaddingBottom());
        }

        // Properties are reapplied even when neither block above matched.
        owner.reapplyProperties();
    }

}
