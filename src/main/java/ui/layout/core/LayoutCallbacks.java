/*
 * Hooks that LayoutContainer calls around its measure and layout passes, plus flags it sets around
 * drawing.
 */
package ui.layout.core;

public class LayoutCallbacks {

    public void beforeLayout() { throw null; }
    public void afterLayout() { throw null; }
    public void setDispatchPhase(boolean value) { throw null; }

    public void beforeMeasure(){ throw null; }
    public void afterMeasure() { throw null; }
    public void setDrawPhase(boolean value) { throw null; }

}
