/*
 * Concrete frame panel group that adds only an empty state-holder type, NoopCallback.
 */
package app.ui.layout.frame;

import ui.widget.base.ViewComponent;

public class DefaultPanelAdapter extends AbstractPanelAdapter {

  public static class NoopCallback implements ViewComponent.StateHolder {
  }
}
