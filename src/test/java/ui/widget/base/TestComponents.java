/*
 * Builds ViewComponents with every collaborator a host would set, so tests can call them without a
 * host, plus recording fakes that log what components pass them. wire fills the fields of an
 * existing component and gives it a ViewLayer that points at its view. component builds a plain
 * View-backed component the same way. value wraps a raw object as an ObjectValue for property
 * calls.
 */
package ui.widget.base;

import ad.render.engine.core.AdConfig;
import app.json.value.ObjectValue;
import app.ui.drawing.shape.BaseLayer;
import app.ui.drawing.shape.DrawLayer;
import ui.layout.core.LayoutItem;
import ui.layout.core.ViewLayer;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture.ResultCollector;

/** Builds components wired as a host would wire them, for tests. */
public class TestComponents {

    /** Stand-in for the host's layer stack: records added layers and accepts every value. */
    public static class RecordingLayer extends BaseLayer {
        public final List<DrawLayer> layers = new ArrayList<>();
        /**
         * Arguments of both supportsType and hasMode go into this one list in call order;
         * ViewComponentTest reads a parsed colour from it.
         */
        public final List<Integer> values = new ArrayList<>();

        @Override public void addLayer(DrawLayer layer) { layers.add(layer); }
        @Override public boolean supportsType(int type) { values.add(type); return true; }
        @Override public boolean hasMode(int mode) { values.add(mode); return true; }
    }

    /** Stand-in for the component host: records every action check, start and end. */
    public static class RecordingHost implements ViewComponent.ParentHost {
        public final List<ResultCollector> checks = new ArrayList<>();
        public final List<Integer> codes = new ArrayList<>();
        public int starts, ends;
        /**
         * Returned by onActionCheck; set it to false to make the host refuse an action.
         */
        public boolean accept = true;

        @Override public boolean onActionCheck(ViewComponent target, ResultCollector info) {
            checks.add(info);
            // Result codes are kept next to the collectors so a test can compare plain numbers.
            codes.add(info.getResultCode());
            return accept;
        }
        @Override public void onActionStart(ViewComponent target, ResultCollector info) { starts++; }
        @Override public void onActionEnd(ViewComponent target, ResultCollector info) { ends++; }
    }

    /**
     * Returns the same component for chaining. Each call makes new collaborators, so any earlier
     * state on c is replaced. Callers that need their own layoutItem or props must set them after
     * this call.
     */
    public static <V extends View> ViewComponent<LayoutItem<V>, V> wire(ViewComponent<LayoutItem<V>, V> c, Context context, V view) {
        c.view = view;
        c.flagSet = new BidInfo();
        c.hostNode = new AdConfig(context);
        c.eventDispatcher = new ActionDispatcher();
        c.props = new LayoutHost();
        c.backgroundLayer = new RecordingLayer();
        c.actions = new ArrayList<>();
        c.childComponents = new ArrayList<>();
        c.appliedValues = new HashMap<>();
        // The item and the component point at each other, and both hold the same view.
        ViewLayer<V> item = new ViewLayer<>();
        item.view = view;
        item.owner = c;
        c.layoutItem = item;
        return c;
    }

    public static ViewComponent<LayoutItem<View>, View> component(Context context) {
        // The empty anonymous body creates a fresh subclass with no overrides.
        return wire(new ViewComponent<LayoutItem<View>, View>() {}, context, new View(context));
    }

    public static ObjectValue value(Object o) {
        return new ObjectValue(o);
    }
}
