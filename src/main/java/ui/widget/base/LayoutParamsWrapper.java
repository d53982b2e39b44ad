/*
 * Builds margin layout params from a LayoutHost, taking its layoutWidth, layoutHeight and all four
 * margins.
 */
package ui.widget.base;

import android.view.ViewGroup;

public class LayoutParamsWrapper extends ViewGroup.MarginLayoutParams
{

    public LayoutParamsWrapper(LayoutHost lp)
    {
        super(lp.getLayoutWidth(), lp.getLayoutHeight());
        setMargins(lp.getLeftMargin(), lp.getTopMargin(), lp.getRightMargin(), lp.getBottomMargin());
    }
}
