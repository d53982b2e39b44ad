/*
 * Specialises the view component so its layout item wraps the same view type.
 */
package ui.widget.base;

import android.view.View;

import ui.layout.core.LayoutItem;

public abstract class SimpleComponent<T extends View> extends ViewComponent<LayoutItem<T>, T>
{
}
