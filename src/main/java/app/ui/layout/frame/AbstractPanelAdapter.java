package app.ui.layout.frame;

import ui.layout.core.LayoutGroup;

/**
 * Base for layout groups whose view is a FrameContainer.
 */
public abstract class AbstractPanelAdapter extends LayoutGroup<Object, FrameContainer> {

}
