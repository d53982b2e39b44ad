/*
 * Holds one component's layout values in public fields with a getter for each. pending marks that
 * layout params still have to be built; needsLayoutParams reports it and markApplied clears it.
 * applyValue here takes no property, and appliesTo ignores the parent size given to it.
 */
package ui.widget.base;

import app.json.value.ValueSource;

/**
 * Layout properties of one component: size, margins, gravity and aspect ratio.
 */
public class LayoutHost
{
    /**
     * width and height are kept apart from layoutWidth and layoutHeight; LayoutParamsWrapper reads
     * only the layout pair.
     */
    public int width, height;
    public int layoutWidth, layoutHeight;
    public int leftMargin, topMargin, rightMargin, bottomMargin;
    public int gravity;
    /**
     * Stays 0 unless it is set; no ratio is applied by this class.
     */
    public float aspectRatio;
    public boolean relative;
    public boolean pending;
    /**
     * These bounds are meant to count only when sizeConstraints is true, as hasSizeConstraints
     * reports.
     */
    public int minWidth, maxWidth, minHeight, maxHeight;
    public boolean sizeConstraints;

    public boolean applyValue(String property, ValueSource val)
    {
        return false;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getLayoutWidth() { return layoutWidth; }
    public int getLayoutHeight() { return layoutHeight; }
    public int getLeftMargin() { return leftMargin; }
    public int getTopMargin() { return topMargin; }
    public int getRightMargin() { return rightMargin; }
    public int getBottomMargin() { return bottomMargin; }
    public int getGravity() { return gravity; }
    public float getAspectRatio() { return aspectRatio; }
    public int getMinWidth() { return minWidth; }
    public int getMaxWidth() { return maxWidth; }
    public int getMinHeight() { return minHeight; }
    public int getMaxHeight() { return maxHeight; }

    public boolean hasSizeConstraints()
    {
        return sizeConstraints;
    }

    /**
     * Returns relative whatever parentWidth and parentHeight are.
     */
    public boolean appliesTo(int parentWidth, int parentHeight)
    {
        return relative;
    }

    public boolean needsLayoutParams()
    {
        return pending;
    }

    public void markApplied()
    {
        pending = false;
    }
}
