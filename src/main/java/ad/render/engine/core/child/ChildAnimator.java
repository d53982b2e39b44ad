/*
 * Binds one parent component to its children by passing each child, in list order and together
 * with the parent, to the stored attach listener.
 */
package ad.render.engine.core.child;

import java.util.List;

import ui.widget.base.ViewComponent;

public class ChildAnimator {
    public final ViewComponent component;
    public final ViewComponent.AttachListener listener;

    public ChildAnimator(ViewComponent component, ViewComponent.AttachListener listener) {
        this.component = component;
        this.listener = listener;
    }

    public void setChildren(List<ChildComponent> children) {
        for (ChildComponent child : children) {
            listener.onAttach(component, child);
        }
    }
}
