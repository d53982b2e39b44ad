/*
 * Base type for layout groups whose view is a FrameContainer, laid out by a plain LayoutItem.
 */
package app.ui.layout.frame;

import ui.layout.core.LayoutGroup;
import ui.layout.core.LayoutItem;

public abstract class AbstractPanelAdapter extends LayoutGroup<LayoutItem<FrameContainer>, FrameContainer> {

}
