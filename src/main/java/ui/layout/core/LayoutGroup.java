/*
 * A view component that holds a list of child components and forwards host, attach listener, JSON
 * properties, events and drawing to every child. The order differs per call: drawing and host or
 * listener setup run the group's own code first, while JSON properties and events reach the
 * children before the superclass. Parameter "60" sets child clipping when the layout item is a
 * ViewLayer. childCount and childAt are how LayoutItem walks the children when it pushes parent
 * sizes down.
 */
package ui.layout.core;

import ui.widget.base.LayoutHost;
import ui.widget.base.ViewComponent;
import app.json.value.ValueSource;

import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

public abstract class LayoutGroup<L extends LayoutItem<V>, V extends ViewGroup>
        extends ViewComponent<L, V> {

    /**
     * Every forwarding method iterates this list directly, so it must be non-null before any of
     * them runs.
     */
    public List<ViewComponent> children;

    @Override
    public boolean applyProvidedValue(String paramCode, ValueSource source) {
        // The value applies only when the layout item is a ViewLayer. Then 1 turns clipping on and any
        // other value turns it off; otherwise the code falls through to the superclass.
        if ("60".equals(paramCode) && layoutItem instanceof ViewLayer) {
            ((ViewLayer) layoutItem).setClipChildren(source.asInt() == 1);
            return true;
        }
        return super.applyProvidedValue(paramCode, source);
    }

    @Override
    public void commitBindings() {
        super.commitBindings();
        // On legacy devices, clearing the will-not-draw flag lets the group's own onDraw run,
        // which is where children get drawContent.
        if (CompatUtil.isLegacyDevice() && getView() != null)
            getView().setWillNotDraw(false);
    }

    /**
     * Params come from the layout item's createLayoutParams; the base LayoutItem returns null.
     */
    public ViewGroup.LayoutParams buildLayoutParams(LayoutHost lp) {
        return layoutItem.createLayoutParams(lp);
    }

    public final int childCount() {
        return children.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Children draw after the group's own content, so they paint over it.
        for (ViewComponent child : children)
            child.drawContent(canvas);
    }

    @Override
    public void setHost(ParentHost host) {
        super.setHost(host);
        for (ViewComponent child : children)
            child.setHost(host);
    }

    @Override
    public void setAttachListener(AttachListener listener) {
        super.setAttachListener(listener);
        for (ViewComponent child : children)
            child.setAttachListener(listener);
    }

    @Override
    public void applyJsonProperties(JSONObject jsonObject) {
        // A null or empty object is ignored, and if the flag set consumes the JSON, neither the
        // children nor the superclass see it.
        if (jsonObject == null || jsonObject.length() <= 0) return;
        if (getFlagSet().handleJson(jsonObject)) return;

        for (ViewComponent child : children)
            child.applyJsonProperties(jsonObject);
        super.applyJsonProperties(jsonObject);
    }

    @Override
    public void onEvent(String event, JSONObject data) {
        // Disabled children skip the event, but the superclass call below runs whether or not any
        // child took it.
        for (ViewComponent child : children) {
            if (child.isEnabled()) child.onEvent(event, data);
        }
        super.onEvent(event, data);
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public ViewComponent childAt(int i) {
        return i >= 0 && i < children.size() ? children.get(i) : null;
    }

}
