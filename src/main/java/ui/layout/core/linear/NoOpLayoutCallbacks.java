/*
 * An empty implementation of ViewComponent.Callbacks that adds no members.
 */
package ui.layout.core.linear;

import ui.widget.base.ViewComponent;

public class NoOpLayoutCallbacks implements ViewComponent.Callbacks {}
