/*
 * A RecyclerView that paints a delegate's background layer under the normal list drawing and the
 * layer's draw pass over it, takes its measure specs from the delegate's layout item, and forwards
 * visibility changes to the delegate. The delegate comes from setDelegate or attachDelegate.
 * onMeasure reads it without a null check, so it must be set before the first measure pass.
 */
package app.ui.layout.carousel;

import ui.widget.base.ViewComponent;
import app.ui.drawing.shape.DrawLayer;
import ui.layout.core.LayoutItem;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DecoratedRecyclerView extends RecyclerView {

  private ViewComponent delegate;
  public DecoratedRecyclerView(@NonNull Context context) {
    super(context);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    DrawLayer drawHelper = delegate == null ? null : delegate.getBackgroundLayer();

    int width = 0, height = 0;
    if ( drawHelper != null) {
      width = getWidth();
      height = getHeight();
      drawHelper.drawBackground(canvas, width, height);
    }

    // The background goes first and the layer's draw pass last, so the list's children and
    // scrollbars sit between the two.
    super.draw(canvas);

    if (drawHelper != null)
      drawHelper.draw(canvas, width, height);
  }

  public void setDelegate(RemoteKeyAdapter carouselRemoteKeyAdapter) {
    delegate = carouselRemoteKeyAdapter;
  }

  public void attachDelegate(ViewComponent component) {
    // The cast throws ClassCastException for any component that is not a RemoteKeyAdapter.
    setDelegate((RemoteKeyAdapter) component);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    LayoutItem parent = delegate.getLayoutItem();
    Pair<Integer, Integer> intPair = parent.resolveMeasureSpecs(widthMeasureSpec, heightMeasureSpec);

    super.onMeasure(intPair.first, intPair.second);
    Pair<Integer, Integer> aspectPair = parent.resolveAspectMeasure(widthMeasureSpec, heightMeasureSpec);
    // When an aspect pair is returned, only its sizes are used, and they replace the dimensions
    // the superclass just measured; its modes are ignored.
    if (aspectPair != null) {
      int widthSize = MeasureSpec.getSize(aspectPair.first);
      int heightSize = MeasureSpec.getSize(aspectPair.second);
      super.setMeasuredDimension(widthSize, heightSize);
    }
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    if (delegate != null)
      delegate.notifyVisibilityChanged(changedView, visibility);
  }
}
