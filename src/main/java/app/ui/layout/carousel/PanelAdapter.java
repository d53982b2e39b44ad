/*
 * Adapter for the carousel list. RemoteKeyAdapter reads and sets its expanded state, passes it
 * data through bindData and gives it the parent host through setPanel.
 */
package app.ui.layout.carousel;

import ui.widget.base.ViewComponent;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    // With a count of zero, the RecyclerView has no positions to bind and asks for no view
    // holders.
    return 0;
  }

  public boolean isExpanded() {
    throw null;
  }

  public void setExpanded(boolean b) {
    throw null;
  }

  public void bindData(Object value) {
    throw null;
  }

  public void setPanel(ViewComponent.ParentHost parentHost) {
    throw null;
  }
}
