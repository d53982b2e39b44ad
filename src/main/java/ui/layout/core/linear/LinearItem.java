package ui.layout.core.linear;

import ui.layout.core.ViewLayer;
import ui.widget.base.LayoutHost;
import ui.widget.base.LayoutParamsWrapper;

import android.widget.LinearLayout;

public class LinearItem extends ViewLayer<LayoutContainer> {

    /**
     * Read by LayoutContainer.getChildAt to reverse child order during layout.
     */
    public boolean reversed;

    public boolean isReversed() {
        return reversed;
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(LayoutHost lp) {
        // Only gravity is set here; the other fields come from params built with new LayoutParamsWrapper(lp).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LayoutParamsWrapper(lp));
        params.gravity = lp.getGravity();
        return params;
    }

}
