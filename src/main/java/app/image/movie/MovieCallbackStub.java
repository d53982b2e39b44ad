/*
 * Empty state holder that adds no fields or behavior of its own.
 */
package app.image.movie;

import ui.widget.base.ViewComponent;

public class MovieCallbackStub implements ViewComponent.StateHolder {
}
