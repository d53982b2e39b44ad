/*
 * Contract for a trigger that is bound to a target ViewComponent, a ResultCollector and a
 * TouchContainer, and is then started and stopped.
 */
package sdk.core.runtime.interaction;

import OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture.ResultCollector;
import ui.widget.base.TouchContainer;
import ui.widget.base.ViewComponent;

/**
 * A host trigger (not a touch) that reports its action to a container once started.
 */
public interface ActionInfo {
    void bind(ViewComponent target, ResultCollector info, TouchContainer container);

    void start();

    void stop();
}
