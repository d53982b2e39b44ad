/*
 * Keeps a component's padding and action code in public fields. The pending flag that hasPadding
 * reports stays set until markApplied clears it. applyValue here claims no property.
 */
package ui.widget.base;

import app.json.value.ValueSource;

/**
 * Padding and the action code of one component.
 */
public class ActionDispatcher
{
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public int actionCode;
    public boolean relative;
    public boolean pending;

    /**
     * Returns false for every property, so no value is taken by this object.
     */
    public boolean applyValue(String property, ValueSource val)
    {
        return false;
    }

    public int getPaddingLeft() { return paddingLeft; }
    public int getPaddingTop() { return paddingTop; }
    public int getPaddingRight() { return paddingRight; }
    public int getPaddingBottom() { return paddingBottom; }
    public int getActionCode() { return actionCode; }

    /**
     * Ignores the parent size and returns only the relative flag.
     */
    public boolean appliesTo(int parentWidth, int parentHeight)
    {
        return relative;
    }

    public boolean hasPadding()
    {
        return pending;
    }

    public void markApplied()
    {
        pending = false;
    }
}
