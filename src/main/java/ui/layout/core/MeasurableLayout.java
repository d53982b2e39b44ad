package ui.layout.core;

/**
 * Интерфейс измерения, раскладки и наложения состояния на view.
 */
public interface MeasurableLayout {

    int getMeasuredWidth();

    int getMeasuredHeight();

    /**
     * The arguments are packed View.MeasureSpec values, as in View.measure.
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void layoutAt(int left, int top, int right, int bottom);

    void applyLayoutState();

}
