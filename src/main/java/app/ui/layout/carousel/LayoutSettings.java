/*
 * Receives margin, gravity and scrollability values from RemoteKeyAdapter's property handling.
 */
package app.ui.layout.carousel;

public class LayoutSettings {

  public void setMargin(int amount) {
    throw null;
  }

  public void setGravity(int value) {
    throw null;
  }

  public void setScrollable(boolean scrollable) {
    throw null;
  }
}
