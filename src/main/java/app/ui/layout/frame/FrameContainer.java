/*
 * A FrameLayout that reports its draw, dispatch, layout and measure phases to an optional
 * LayoutCallbacks, paints a delegate's background layer around its own drawing, and takes its
 * measure specs from the delegate's layout item. Visibility changes and background colors go to
 * the delegate instead of the view. onMeasure and setBackgroundColor use the delegate without a
 * null check, so setDelegate must be called before measuring or setting a color. The callbacks may
 * stay unset.
 */
package app.ui.layout.frame;

import ui.widget.base.ViewComponent;
import app.ui.drawing.shape.DrawLayer;
import ui.layout.core.LayoutCallbacks;
import ui.layout.core.LayoutItem;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class FrameContainer extends FrameLayout {

  /**
   * Optional phase callbacks; every use of this field is null-checked.
   */
  private LayoutCallbacks recycler;

  public ViewComponent delegate;

  public FrameContainer(Context context) {
    super(context);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Called from within draw, this clears the flag that draw raised, so the flag stays true only
    // for painting done before the children.
    if (recycler != null) {
      recycler.setDrawPhase(false);
    }

    super.dispatchDraw(canvas);

    // The dispatch flag is cleared once the children are drawn, and draw sets it to true after the
    // layer's draw pass.
    if (recycler != null) {
      recycler.setDispatchPhase(false);
    }
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // The order is: draw flag raised, background layer, the frame's own drawing and children
    // through dispatchDraw, the layer's draw pass, and then the dispatch flag.
    if (recycler != null) {
      recycler.setDrawPhase(true);
    }

    DrawLayer drawHelper = null;
    if (delegate != null)
      drawHelper = delegate.getBackgroundLayer();
    int width = 0, height = 0;
    if ( drawHelper != null) {
      width = getWidth();
      height = getHeight();
      drawHelper.drawBackground(canvas, width, height);
    }

    super.draw(canvas);

    if (drawHelper != null)
      drawHelper.draw(canvas, width, height);

    if (recycler != null) {
      recycler.setDispatchPhase(true);
    }
  }

  public void setRecycler(LayoutCallbacks callback) {
    this.recycler = callback;
  }

  public void setDelegate(ViewComponent delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // beforeLayout and afterLayout bracket the child positioning done by FrameLayout.
    if (recycler != null)
      recycler.beforeLayout();
    super.onLayout(changed, left, top, right, bottom);
    if (recycler != null)
      recycler.afterLayout();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // beforeMeasure and afterMeasure bracket both measure passes below, including the optional
    // aspect pass.
    if (recycler != null)
      recycler.beforeMeasure();

    LayoutItem parent = delegate.getLayoutItem();
    Pair<Integer, Integer> intPair = parent.resolveMeasureSpecs(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(intPair.first, intPair.second);
    Pair<Integer, Integer> aspectPair = parent.resolveAspectMeasure(widthMeasureSpec, heightMeasureSpec);
    if (aspectPair != null)
      super.onMeasure(aspectPair.first, aspectPair.second);

    if (recycler != null)
      recycler.afterMeasure();
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    if (delegate != null)
      delegate.notifyVisibilityChanged(changedView, visibility);
  }

  @Override
  public void setBackgroundColor(@ColorInt int color) {
    // The view's own background is never set here; the delegate receives the color instead.
    delegate.setBackgroundColor(color);
  }
}
