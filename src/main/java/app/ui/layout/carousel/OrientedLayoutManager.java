/*
 * Layout layer for DecoratedRecyclerView that wraps each child's host parameters in
 * RecyclerView.LayoutParams and passes the list orientation on to a LinearLayoutManager. The
 * layoutManager field must be assigned before setListOrientation is called, which RemoteKeyAdapter
 * does for property "51".
 */
package app.ui.layout.carousel;

import ui.widget.base.LayoutParamsWrapper;
import ui.layout.core.ViewLayer;
import ui.widget.base.LayoutHost;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OrientedLayoutManager extends ViewLayer<DecoratedRecyclerView> {

    public LinearLayoutManager layoutManager;

    @Override
    public ViewGroup.LayoutParams createLayoutParams(LayoutHost content) {
      // RecyclerView expects its children to carry RecyclerView.LayoutParams, so the wrapped host
      // parameters are given that type.
      return new RecyclerView.LayoutParams(new LayoutParamsWrapper(content));
    }

    @Override
    public void updateChildrenSize(int expectedWidth, int expectedHeight) {
    }

    public void setListOrientation(int listOrientation) {
        layoutManager.setOrientation(listOrientation);
    }
}
