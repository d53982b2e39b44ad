/*
 * Wraps an Android view together with its layout item and applies string-keyed properties to it,
 * whether they come from stored bindings or are pulled out of incoming JSON by property providers.
 * Each property is offered first to this class's own switch of view and background setters, then
 * to the layout host, then to the event dispatcher. Background changes go through the shared
 * backgroundLayer, and only a change it reports leads to an invalidate or redraw. The touch
 * handler and child animator are built lazily by bindHost and attachChildAnimator, which the host
 * and listener setters call and which need an enabled flag set. Visibility is kept on an internal
 * 0/1/2 scale and merged with ancestor groups before listeners hear of a change.
 */
package ui.widget.base;

import ad.render.engine.core.AdConfig;
import ad.render.engine.core.VisibilityListener;
import ad.render.engine.core.child.ChildAnimator;
import ad.render.engine.core.child.ChildComponent;
import ad.render.engine.core.key.PropertyKey;
import app.json.value.ArrayHolder;
import app.json.value.MappedValueSource;
import app.json.value.ObjectValue;
import app.json.value.ValueFactory;
import app.json.value.ValueSource;
import app.json.value.ValueUtils;
import app.ui.drawing.shape.BaseLayer;
import app.ui.drawing.shape.DrawLayer;
import ad.banner.view.EventSink;
import ad.render.engine.core.widget.event.StyleProvider;
import OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture.GestureTouchHandler;
import OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture.ResultCollector;
import ui.layout.core.LayoutGroup;
import ui.layout.core.LayoutItem;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ViewComponent<T extends LayoutItem<V>, V extends View> implements EventSink
{

    public BaseLayer backgroundLayer;
    public V view;
    public T layoutItem;
    /**
     * Set by ensureCameraDistance so the camera distance is enlarged at most once per component.
     */
    public boolean cameraDistanceSet;
    /**
     * visibility is this component's own internal state (0 visible, 1 invisible, 2 gone);
     * computedVisibility is the last merged value reported to state listeners and is used to
     * suppress repeated notifications.
     */
    public int visibility, computedVisibility;
    public BidInfo flagSet;
    /**
     * Property values that reapplyProperties replays through applyProperty.
     */
    public Map<String, ObjectValue> bindings;
    public List<ResultCollector> actions;
    public List<ChildComponent> childComponents;
    public LayoutGroup parentGroup;

    public GestureTouchHandler touchHandler;
    public ParentHost host;
    public AttachListener attachListener;
    public Map<String, MappedValueSource> propertyProviders;
    public Map<PropertyKey, ArrayHolder> keyedProviders;
    public StyleProvider styleProvider;
    /**
     * Last value applied per provider key; while it is empty, the next JSON update applies every
     * provider result, and after that only values that differ from the stored one are applied.
     */
    public Map<String, ObjectValue> appliedValues;

    public ChildAnimator childAnimator;
    public List<StateChangeListener> stateListeners;
    /**
     * Written only by property "45"; no invalidate or relayout follows from a change.
     */
    public int zOrder;
    public ActionDispatcher eventDispatcher;
    public LayoutHost props;
    public AdConfig hostNode;

    public interface StateHolder
    {
    }

    public interface StateChangeListener
    {
        void onStateChanged(ViewComponent component, int oldVisibility, int newVisibility);
    }


    public interface AttachListener
    {
        void onAttach(ViewComponent component, ChildComponent childComponent);
    }


    public interface ParentHost extends TouchContainer
    {
    }

    public interface Callbacks
    {
    }


    /**
     * Static entry point used by the anonymous color and gradient callbacks to clear willNotDraw
     * and invalidate this component's view.
     */
    public static void forceRedraw(ViewComponent component)
    {
        component.redrawAfterDraw();
    }


    public V getView()
    {
        return view;
    }

    public final AdConfig getHostNode()
    {
        return hostNode;
    }

    public ActionDispatcher getEventDispatcher()
    {
        return eventDispatcher;
    }

    public int getActionCode()
    {
        // Delegates to eventDispatcher, which must be set before this is called.
        return eventDispatcher.getActionCode();
    }

    /**
     * Replays every stored binding through applyProperty; unlike applyJsonProperties, it does not
     * call commitBindings afterwards.
     */
    public void reapplyProperties()
    {
        if (bindings != null && bindings.size() > 0)
        {
            for (Map.Entry<String, ObjectValue> entry : bindings.entrySet())
            {
                applyProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    public StyleProvider getStyleProvider()
    {
        return styleProvider;
    }


    public List<ResultCollector> getActions()
    {
        return actions;
    }

    public LayoutHost getProps()
    {
        return props;
    }

    /**
     * Setting the host may be what finally lets bindHost create its touch handler.
     */
    public void setHost(ParentHost host)
    {
        this.host = host;
        bindHost();
    }

    public void setAttachListener(AttachListener attachListener)
    {
        this.attachListener = attachListener;
        // Setting the listener can be the last requirement that lets attachChildAnimator build the
        // animator.
        attachChildAnimator();
    }

    public T getLayoutItem()
    {
        return layoutItem;
    }

    public int getMeasuredWidth()
    {
        return layoutItem.getMeasuredWidth();
    }


    public final LayoutGroup getParentGroup()
    {
        return parentGroup;
    }

    public void onLayoutChild(boolean changed, int left, int top, int right, int bottom)
    {
        // Positions the layout item only when the parent reports a changed layout; otherwise the
        // previous bounds stay.
        if (changed) layoutItem.layoutAt(left, top, right, bottom);
    }

    public void onDraw(Canvas canvas)
    {
    }

    public boolean isEnabled()
    {
        // flagSet must be non-null here; both lazy builders call this first.
        return flagSet.isActive();
    }

    public int getZOrder()
    {
        return zOrder;
    }

    public final int getVisibility()
    {
        return visibility;
    }

    public final boolean isVisible()
    {
        return visibility == View.VISIBLE;
    }

    public BidInfo getFlagSet()
    {
        return flagSet;
    }

    // internal states: 0 visible, 1 invisible, 2 gone; the most hidden ancestor wins
    public final int resolveVisibility(int childVisibility)
    {
        // A GONE child or an own state of 2 returns at once, without walking the parent groups.
        if (childVisibility == View.GONE || visibility == 2)
        {
            return 2;
        }

        // Maps the child value into the internal scale. Example: own state 0 with an INVISIBLE
        // child gives 1. If the parent group then reports 2, the result becomes 2.
        int myVisibility = childVisibility == View.INVISIBLE ? 1 : visibility;
        ViewComponent component = this;

        // Walks up the parent-group chain keeping the highest state, and stops at the root or as soon
        // as 2 is reached.
        while (true)
        {
            component = component.getParentGroup();
            if (component == null) return myVisibility;

            int groupVisibility = component.getVisibility();
            if (groupVisibility > myVisibility) myVisibility = groupVisibility;
            if (myVisibility == 2) return myVisibility;
        }
    }

    @Override
    public void onEvent(String type, JSONObject data)
    {
    }


    /**
     * Null or empty data is ignored. If flagSet consumes the data, nothing else sees it. Otherwise
     * actions, children, keyed providers and then named providers are filled, in that order.
     */
    public void applyJsonProperties(JSONObject data)
    {
        if (data != null && data.length() > 0)
        {
            if (flagSet.handleJson(data)) return;
            // Set when any provider value was applied, so the layout state is committed once after
            // the loop rather than once per property.
            boolean draw = false;

            for (ResultCollector action : actions)
            {
                action.fillFrom(data);
            }

            for (ChildComponent component : childComponents)
            {
                component.applyJsonProperties(data);
            }

            applyKeyedProviders(data);

            if (propertyProviders != null && propertyProviders.size() != 0)
            {
                // On the first update, with nothing applied yet, each provider's getSource() is
                // read directly; on later updates the provider itself is read.
                boolean resolveValues = appliedValues.size() == 0;

                for (Map.Entry<String, MappedValueSource> providerEntry : propertyProviders.entrySet())
                {
                    Object result = (resolveValues ? providerEntry.getValue().getSource() : providerEntry.getValue()).getValue(data);

                    // A null result leaves the previously applied value and the view state
                    // untouched.
                    if (result != null)
                    {
                        ObjectValue val = ValueFactory.wrap(result);
                        String key = providerEntry.getKey();

                        // Example: if key "a" last applied 5 and the new result wraps to 5 again,
                        // nothing happens; a result of 6 is stored, applied and sets draw.
                        if (resolveValues || !val.equals(appliedValues.get(key)))
                        {
                            appliedValues.put(key, val);
                            applyProperty(key, val);
                            draw = true;
                        }
                    }
                }

                if (draw) commitBindings();
            }
        }
    }

    public final void applyKeyedProviders(JSONObject data)
    {
        Map<PropertyKey, ArrayHolder> keyedProviders = this.keyedProviders;

        // Each holder's source value is turned into text and parsed as a JSON array; null holders
        // and null results are skipped.
        if (keyedProviders != null && keyedProviders.size() > 0)
        {
            for (Map.Entry<PropertyKey, ArrayHolder> entry : this.keyedProviders.entrySet())
            {
                ArrayHolder holder = entry.getValue();
                if (holder == null) continue;

                Object result = holder.getSource().getValue(data);
                if (result == null) continue;

                try
                {
                    // Text that is not a JSON array throws here; the error is swallowed and the
                    // holder keeps its previous values.
                    holder.setValues(new JSONArray(result.toString()));
                }
                catch (Throwable ignored)
                {
                }
            }
        }
    }

    public boolean applyProvidedValue(String property, ValueSource source)
    {
        // Dimension values are resolved against the current width and height from props, so props
        // must be set before properties are applied.
        return applyPropertyValue(property, source, props.getWidth(), props.getHeight());
    }


    public final boolean applyPropertyValue(String property, ValueSource val, int w, int h)
    {
        // Returns true for every recognised key, even when the setter found nothing to change;
        // false lets applyProperty offer the key to the next handler.
        switch (property)
        {
            case "18":
                // The border width and both pivots resolve their dimension against the w and h
                // passed in.
                setBorderWidth(val.getDimension().resolve(w, h));
                break;
            case "19":
                bindBorderColor(val);
                break;
            case "20":
                setCornerRadii(ValueUtils.parseSides(val, w, h));
                break;
            case "15":
                setVisibility(val.asInt());
                break;
            case "16":
                setBackgroundColor(ValueUtils.parseColor(val));
                break;
            case "37":
                bindGradient(val);
                break;
            case "17":
                setAlpha(val.getFloat());
                break;

            case "40":
                setPivotX(val.getDimension().resolve(w, h));
                break;

            case "41":
                setPivotY(val.getDimension().resolve(w, h));
                break;

            case "26":
                setChildVisibility(val.asInt());
                break;

            case "42":
                setRotation(val.getFloat());
                break;

            case "65":
                setRotationX(val.getFloat());
                break;

            case "66":
                setRotationY(val.getFloat());
                break;

            case "45":
                zOrder = val.asInt();
                break;

            case "47":
                bindColor(val.toString());
                break;

            case "48":
                Pair<Float, Float> pair = ValueUtils.parseFloatPair(val);
                // A null pair skips the change; a pair with one null member changes only the other
                // axis.
                if (pair != null)
                    setTranslation(pair.first, pair.second);
                break;

            case "49":
                Pair<Float, Float> scale = ValueUtils.parseDoublePair(val);
                if (scale != null) setScale(scale.first, scale.second);
                break;

            case "viewTag":
                V view = getView();
                if (view != null) view.setTag(val.toString());
                break;

            case "67":
                setGradientColors(ValueUtils.parseSidesArray(val, w, h));
                break;
            default:
                return false;
        }
        return true;
    }

    public void commitBindings()
    {
        // Lets the layout item apply its state once, after a batch of JSON-driven property
        // changes.
        layoutItem.applyLayoutState();
    }

    public int getMeasuredHeight()
    {
        return layoutItem.getMeasuredHeight();
    }

    public void setCornerRadii(int[] radii)
    {
        // The layer's boolean result decides whether to invalidate; false leaves the view alone.
        // The other background setters follow the same pattern.
        if (backgroundLayer.hasStops(radii))
        {
            invalidateView();
        }
    }

    public final boolean applyProperty(String property, ValueSource val)
    {
        // Short-circuits: the first handler that accepts the key ends the chain, so a key known to
        // this class never reaches props or the event dispatcher. Returns false if all three
        // reject it.
        return applyProvidedValue(property, val) || props.applyValue(property, val) || eventDispatcher.applyValue(property, val);
    }

    public void setBackgroundColor(int value)
    {
        if (backgroundLayer.supportsType(value))
        {
            invalidateView();
        }
    }


    public void setBorderWidth(int value)
    {
        if (backgroundLayer.hasFlag(value))
        {
            invalidateView();
        }
    }

    public void setGradientColors(int[] value)
    {
        if (backgroundLayer.hasColors(value))
        {
            // Unlike the other background setters, this uses redrawAfterDraw, which also clears
            // willNotDraw before invalidating.
            redrawAfterDraw();
        }
    }

    public void setBorderColor(int value)
    {
        if (backgroundLayer.hasMode(value))
        {
            invalidateView();
        }
    }


    public BaseLayer getBackgroundLayer()
    {
        return backgroundLayer;
    }


    /**
     * Builds the child animator at most once. It needs an enabled flag set, a listener and at
     * least one child component. Children are handed over unless a parent group is set and disabled.
     */
    public final void attachChildAnimator()
    {
        if (isEnabled() && attachListener != null && childAnimator == null)
        {
            if (childComponents != null && childComponents.size() > 0)
            {
                childAnimator = new ChildAnimator(this, attachListener);

                // The animator is still created when the parent group is disabled, but it gets no
                // children, and because childAnimator is now non-null, later calls return early.
                if (parentGroup == null || parentGroup.isEnabled())
                {
                    childAnimator.setChildren(childComponents);
                }
            }
        }
    }

    /**
     * Creates the touch handler at most once, and only when enabled, hosted and with at least one
     * action. actions must not be null here.
     */
    public void bindHost()
    {
        if (isEnabled() && host != null)
        {
            if (touchHandler == null)
            {
                // With no actions the handler stays null, so a later bindHost call, for example
                // from setHost, can still create it.
                if (actions.size() > 0)
                {
                    touchHandler = new GestureTouchHandler(this, host);
                    touchHandler.setActions(actions);
                }
            }

        }
    }

    public void registerLayoutListener(DrawLayer listener)
    {
        if (listener == null) return;
        backgroundLayer.addLayer(listener);
    }

    /**
     * An empty string is ignored. The resolved color triggers a redraw only if the background layer
     * accepts it.
     */
    public void bindColor(String value)
    {
        if (TextUtils.isEmpty(value)) return;
        // The host node's target info goes to the color resolver; the redraw happens inside the
        // callback, using the same supportsType check as setBackgroundColor.
        ValueUtils.resolveColor(ValueFactory.wrap(value), hostNode.getTargetInfo(), new ValueUtils.IntCallback()
        {
            @Override
            public void onInt(int result)
            {
                if (backgroundLayer.supportsType(result)) forceRedraw(ViewComponent.this);
            }
        });
    }


    public final void invalidateView()
    {
        V v = getView();
        // Without a view this does nothing, so property setters can run before a view exists.
        if (v != null) v.invalidate();
    }

    public final void ensureCameraDistance()
    {
        if (cameraDistanceSet || view == null)
        {
            return;
        }
        // Set before the SDK check, so on platforms below 16 the attempt is not repeated either.
        cameraDistanceSet = true;

        if (Build.VERSION.SDK_INT >= 16)
        {
            // enlarge the camera distance so 3D rotations are not clipped
            float distance = view.getCameraDistance();
            // A non-positive distance is replaced by 1920 before scaling; for example 1920 *
            // 2.56576 gives about 4926.26.
            if (distance <= 0f) distance = 1920f;
            view.setCameraDistance(distance * 2.56576f);
        }
    }


    public final void measure(int w, int h) {measureView(w, h); }

    public final void drawContent(Canvas canvas)
    {
        onDraw(canvas);
    }

    public final void layoutChild(boolean changed, int left, int top, int right, int bottom)
    {
        onLayoutChild(changed, left, top, right, bottom);
    }

    public void addStateListener(StateChangeListener listener)
    {
        if (listener == null) return;
        // The list is created on first use; duplicates are not filtered, so a listener added twice
        // is notified twice.
        if (stateListeners == null) stateListeners = new ArrayList<>();
        stateListeners.add(listener);
    }


    public void setVisibility(final int visibility)
    {
        // Only the view is updated here; state listeners hear about changes through
        // notifyVisibilityChanged, not through this method.
        this.visibility = visibility;
        View view = getView();

        // internal states: 1 invisible, 2 gone, anything else visible
        if (view != null)
            view.setVisibility(this.visibility == 1 ? View.INVISIBLE : this.visibility == 2 ? View.GONE : View.VISIBLE);
    }

    public final void redrawAfterDraw()
    {
        View view = this.getView();

        if (view != null)
        {
            // A view marked willNotDraw skips its own drawing, so the flag is cleared before
            // invalidating.
            if (view.willNotDraw()) view.setWillNotDraw(false);
            invalidateView();
        }


    }

    public final void notifyVisibilityChanged(View child, int newVisibility)
    {
        // Nothing is resolved or stored while there are no listeners, so computedVisibility can
        // lag behind until one is added.
        if (stateListeners != null && stateListeners.size() > 0)
        {
            newVisibility = resolveVisibility(newVisibility);

            // Example: computedVisibility 0, own state 0, no parent group and an INVISIBLE child
            // resolve to 1, so each listener receives (0, 1) and computedVisibility becomes 1; a
            // second identical call then returns here.
            if (newVisibility == computedVisibility) return;
            for (StateChangeListener listener : stateListeners)
            {
                listener.onStateChanged(this, computedVisibility, newVisibility);
            }
            // Updated only after all listeners have run, so each one sees the same old value.
            computedVisibility = newVisibility;
        }
    }

    public final void setPivotX(int pivot)
    {
        View view = getView();
        if (view != null) view.setPivotX(pivot);
    }

    public final void setPivotY(int pivot)
    {
        View view = getView();
        if (view != null) view.setPivotY(pivot);
    }

    public final void setRotation(float rotation)
    {
        View view = getView();
        if (view != null) view.setRotation(rotation);
    }

    public final void setRotationX(float rotation)
    {
        View view = getView();
        if (view != null)
        {
            // The camera distance is prepared only before X or Y rotations; plain setRotation does
            // not call this.
            ensureCameraDistance();
            view.setRotationX(rotation);
        }
    }

    public final void setRotationY(float rotation)
    {
        View view = getView();
        if (view != null)
        {
            ensureCameraDistance();
            view.setRotationY(rotation);
        }
    }

    public final void setTranslation(Float transX, Float transY)
    {
        View view = getView();
        if (view == null) return;
        if (transX != null) view.setTranslationX(transX);
        if (transY != null) view.setTranslationY(transY);
    }

    public final void setScale(Float scaleX, Float scaleY)
    {
        View view = getView();
        if (view == null) return;

        if (scaleX != null) view.setScaleX(scaleX);
        if (scaleY != null) view.setScaleY(scaleY);
    }

    public final void setAlpha(float alpha)
    {
        View view = getView();
        if (view == null) return;
        view.setAlpha(alpha);
    }

    public Rect computeScreenRect()
    {
        View view = getView();
        // Returns null when there is no view, when it is not shown, or when none of it is visible.
        if (view == null || !view.isShown()) return null;
        Rect out = new Rect();

        if (view.getGlobalVisibleRect(out))
        {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int[] offset = new int[2];
            view.getLocationInWindow(offset);
            // The visible rect is relative to the view's root; the difference between the screen
            // and window locations shifts it to screen coordinates. For example, a window placed
            // at screen y 100 adds 100 to top and bottom.
            offset[0] = location[0] - offset[0];

            if (offset[0] != 0)
            {
                out.right += offset[0];
                out.left += offset[0];
            }

            offset[1] = location[1] - offset[1];

            if (offset[1] != 0)
            {
                out.bottom += offset[1];
                out.top += offset[1];
            }
            return out;
        }
        return null;
    }


    public final void bindGradient(ValueSource val)
    {
        // Stops are parsed with the host node's target info, and the layer's hasArgs result
        // decides whether to redraw.
        ValueUtils.parseStops(val, getHostNode().getTargetInfo(), new ValueUtils.ArrayCallback()
        {
            @Override
            public void onValues(Object[] value)
            {
                if (backgroundLayer.hasArgs(value)) forceRedraw(ViewComponent.this);
            }
        });
    }


    public final void setChildVisibility(int visibility)
    {
        V view = getView();
        if (view == null) return;
        // The change is forwarded, with the view, to the host node's listener; this component's
        // own visibility field is not changed.
        VisibilityListener listener = hostNode.getVisibilityListener();
        if (listener == null) return;
        listener.onVisibilityChanged(view, visibility);
    }

    public void measureView(int width, int height)
    {
        // Measurement is fully delegated; getMeasuredWidth and getMeasuredHeight read the layout
        // item's results.
        layoutItem.measure(width, height);
    }


    public void bindBorderColor(ValueSource src)
    {
        ValueUtils.resolveColor(src, getHostNode().getTargetInfo(), new ValueUtils.IntCallback()
        {
            @Override
            public void onInt(int value)
            {
                // Same hasMode check as setBorderColor, but the redraw happens in the resolver's
                // callback and also clears willNotDraw.
                if (backgroundLayer.hasMode(value))
                {
                    forceRedraw(ViewComponent.this);
                }
            }
        });
    }


}
