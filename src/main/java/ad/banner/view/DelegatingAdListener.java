/*
 * Relays the renderer's action callbacks to a swappable TouchContainer and skips them while none
 * is set. On action checks it also binds the collector's data into the owning AdBannerView.
 */
package ad.banner.view;

import ui.widget.base.TouchContainer;
import ui.widget.base.ViewComponent;
import OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture.ResultCollector;

public class DelegatingAdListener implements ViewComponent.ParentHost {
    public final AdBannerView owner;
    public TouchContainer delegate;

    public DelegatingAdListener(AdBannerView owner) {
        this.owner = owner;
    }

    public void setDelegate(TouchContainer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActionStart(ViewComponent sender, ResultCollector newChild) {
        if (this.delegate == null) return;
        delegate.onActionStart(sender, newChild);
    }

    @Override
    public void onActionEnd(ViewComponent sender, ResultCollector oldChild) {
        if (this.delegate == null) return;
        delegate.onActionEnd(sender, oldChild);
    }

    @Override
    public boolean onActionCheck(ViewComponent sender, ResultCollector data) {
        // Handled is false when there is no delegate; the delegate runs before bindData, which
        // runs either way, so the owner updates even for unhandled checks.
        boolean handled = this.delegate != null && delegate.onActionCheck(sender, data);
        owner.bindData(sender, data.source, data.extraData, data.config);
        return handled;
    }
}
