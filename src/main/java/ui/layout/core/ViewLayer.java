/*
 * A layout item that hands measuring, measured size and placement straight to a wrapped Android
 * view. applyLayoutState pushes pending state onto that view: padding from the owner's dispatcher,
 * then layout params built by the parent group. Each piece is marked applied only after it is
 * written.
 */
package ui.layout.core;

import ui.widget.base.ActionDispatcher;
import ui.widget.base.LayoutHost;

import android.view.View;
import android.view.ViewGroup;

public class ViewLayer<V extends View> extends LayoutItem<V> {

    /**
     * Every override reads this directly, so it must be set before the item is measured or laid
     * out.
     */
    public V view;

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getMeasuredWidth() {
        return view.getMeasuredWidth();
    }

    @Override
    public int getMeasuredHeight() {
        return view.getMeasuredHeight();
    }

    @Override
    public void layoutAt(int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }

    @Override
    public void applyLayoutState() {
        ActionDispatcher dispatcher = owner.getEventDispatcher();
        if (dispatcher.hasPadding()) {
            view.setPadding(dispatcher.getPaddingLeft(), dispatcher.getPaddingTop(), dispatcher.getPaddingRight(),
                    dispatcher.getPaddingBottom());
            // markApplied runs only after the padding has been written to the view.
            dispatcher.markApplied();
        }
        // Params are rebuilt only when there is a parent group and the view already has params, via the
        // parent group's layout item's createLayoutParams.
        LayoutGroup<?, ?> parentGroup = owner.getParentGroup();
        if (parentGroup == null) return;
        if (view.getLayoutParams() == null) return;
        LayoutHost lp = owner.getProps();
        if (lp.needsLayoutParams()) {
            ViewGroup.LayoutParams params = parentGroup.buildLayoutParams(lp);
            view.setLayoutParams(params);
            lp.markApplied();
        }
    }

    /**
     * Views that are not ViewGroups ignore the flag; LayoutGroup routes parameter "60" here.
     */
    public void setClipChildren(boolean value) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(value);
        }
    }

}
