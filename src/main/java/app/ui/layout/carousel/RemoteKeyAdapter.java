/*
 * Carousel component that maps numeric property keys and JSON attributes onto its panel adapter,
 * layout settings and list orientation. applyProvidedValue handles keys "50" to "53" and passes
 * any other key to LayoutGroup. applyJsonProperties lets the flag set consume the attributes
 * first, and otherwise hands them to a collapsed panel before the superclass sees them. The panel
 * therefore gets data through property "50" only while it is expanded, and through JSON only while
 * it is collapsed.
 */
package app.ui.layout.carousel;

import app.json.value.ValueSource;
import ui.widget.base.ViewComponent;
import ui.layout.core.LayoutGroup;

import org.json.JSONObject;

public class RemoteKeyAdapter extends LayoutGroup<OrientedLayoutManager, DecoratedRecyclerView>
  {

    public LayoutSettings layoutSettings;
    public PanelAdapter panelAdapter;

    @Override
    public boolean applyProvidedValue(String property, ValueSource value) {
      switch (property) {
        case "50":
          if (panelAdapter != null && panelAdapter.isExpanded())
            panelAdapter.bindData(value.getValue());
          break;
        case "52":
          // packed flags: bit 1 expands the panel, bit 0 disables scrolling, bits 2-4 hold the gravity
          int flags = value.asInt();
          if (panelAdapter != null)
            panelAdapter.setExpanded((flags & 2) != 0);
          if (layoutSettings != null) {
            layoutSettings.setScrollable((flags & 1) == 0);
            layoutSettings.setGravity(flags & 28);
          }
          break;
        case "53":
          if (layoutSettings != null)
            layoutSettings.setMargin(value.asInt());
          break;
        case "51":
          // Unlike the other cases, this one has no null check, so the layout item must already
          // exist.
          layoutItem.setListOrientation(value.asInt());
          break;
        default:
          return super.applyProvidedValue(property, value);

      }
      // True marks the key as handled; only the default branch takes its result from the
      // superclass.
      return true;
    }

    @Override
    public void applyJsonProperties(JSONObject attributes) {
      // A null or empty object is ignored entirely, and the superclass never sees it.
      if (attributes != null && attributes.length() > 0) {
        // If the flag set consumes the attributes, neither the panel nor the superclass receives
        // them.
        if (getFlagSet().handleJson(attributes))
          return;
        if (panelAdapter != null && !panelAdapter.isExpanded())
          panelAdapter.bindData(attributes);

        super.applyJsonProperties(attributes);
      }
    }

  @Override
  public void bindHost() {
    // The host field comes from LayoutGroup and is handed on only when a panel adapter exists.
    if (panelAdapter != null)
      panelAdapter.setPanel(host);
  }

  public static class EmptyCallback implements ViewComponent.StateHolder {
  }
}
