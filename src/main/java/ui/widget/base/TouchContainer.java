/*
 * Takes what a component's gestures report: onActionCheck returns whether a matched result is
 * accepted, and onActionStart and onActionEnd mark the start and end of an action.
 */
package ui.widget.base;

import OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture.ResultCollector;

/**
 * Receives the actions a component's gestures produce: a check that accepts or rejects a result,
 * and the start and end of a required action.
 */
public interface TouchContainer
{
    boolean onActionCheck(ViewComponent target, ResultCollector info);

    void onActionStart(ViewComponent target, ResultCollector info);

    void onActionEnd(ViewComponent target, ResultCollector info);
}
