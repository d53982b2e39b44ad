/*
 * Hosts a ViewComponent renderer as an Android ad view and ties its lifecycle to the renderer and
 * the AdConfig. setRenderer picks the root view: the renderer's own view, wrapped with a colored
 * overlay when a background color is set, or this group itself for a LayoutGroup that has no view.
 * It also links window attach and detach to the config triggers and the child registry. Callbacks
 * from the renderer return through onAttach or DelegatingAdListener into bindData, which shows a
 * named child and pushes JSON properties.
 */
package ad.banner.view;

import ad.render.engine.core.AdConfig;
import ad.render.engine.core.child.ChildComponent;
import ad.render.engine.core.key.PropertyKey;
import sdk.core.runtime.interaction.ActionInfo;
import animation.property.AdTargetInfo;
import animation.property.ChildRegistry;
import animation.property.ChildSlot;
import ui.widget.base.LayoutParamsWrapper;
import ui.widget.base.TouchContainer;
import ui.widget.base.ViewComponent;
import ui.layout.core.LayoutGroup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sf.jpfcdj.vivo.R;

import org.json.JSONObject;

public class AdBannerView extends ViewGroup implements AdContainer, ViewComponent.AttachListener {
    private final AdConfig config;
    public ViewComponent renderer;
    private View rootView;
    private ViewComponent.AttachListener listener;
    private String label;
    /**
     * Separates the first window attach, which shows a child, from later ones, which resume the
     * registry; setRenderer does not reset it, so the first-attach path runs once per instance.
     */
    private boolean firstAttach = true;
    private final ChildRegistry childRegistry;
    /**
     * Created lazily by setInnerListener and installed as the renderer's host once; later calls
     * only swap its delegate.
     */
    private DelegatingAdListener attachListener;

    public AdBannerView(AdConfig config) {
        super(config.getContext());
        this.config = config;
        this.childRegistry = new ChildRegistry();
    }

    public void setListener(ViewComponent.AttachListener listener) {
        // Registers this view with the renderer only on the change from no listener to a listener,
        // so renderer must already be set; clearing with null leaves that registration in place,
        // and onAttach then returns early.
        if (listener != null && this.listener == null) {
            renderer.setAttachListener(this);
        }
        this.listener = listener;
    }

    public void setInnerListener(TouchContainer innerListener) {
        if (this.renderer == null) {
            return;
        }
        if (attachListener == null) {
            this.renderer.setHost(this.attachListener = new DelegatingAdListener(this));
        }
        attachListener.setDelegate(innerListener);
    }

    public void showChild(String name) {
        addChildListener(name, null);
    }

    public String getLabel() {
        // A null label is returned as an empty string.
        return this.label == null ? "" : this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ChildSlot findChild(String name) {
        return this.childRegistry.slotFor(name);
    }


    public ViewComponent getRenderer() {
        return renderer;
    }

    @Override
    public AdConfig getConfig() {
        return config;
    }

    @Override
    public void onEvent(String event, JSONObject parameters) {
        if (renderer != null) renderer.onEvent(event, parameters);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public void pushData(JSONObject data) {
        if (this.renderer != null) renderer.applyJsonProperties(data);
    }

    public void bindData(ViewComponent sender, String name, JSONObject data, JSONObject configData) {
        // Each part is optional: an empty name skips showChild, and null or empty JSON skips its
        // push; data goes to this view's renderer while configData goes to the sender.
        if (!TextUtils.isEmpty(name)) showChild(name);
        if (data != null && data.length() > 0) pushData(data);
        if (configData != null && configData.length() > 0) sender.applyJsonProperties(configData);
    }

    public void addChildListener(String name, AdTargetInfo ad) {
        ChildSlot holder = findChild(name);
        // Unknown names are ignored; showChild passes a null target.
        if (holder == null) return;
        holder.addListener(ad);
    }

    public void setRenderer(ViewComponent newRenderer) {
        if (newRenderer == null) return;
        renderer = newRenderer;
        // Child slots from the previous renderer are cleared before the new view is wired.
        this.childRegistry.reset();
        View newView = newRenderer.getView();
        if (newView != null) {
            LayoutParamsWrapper lp = new LayoutParamsWrapper(newRenderer.getProps());
            String color = config != null ? config.getBackgroundColor() : "";
            // A set background color (Color.parseColor throws on an unparseable string) wraps the
            // view in a FrameLayout that takes over the layout params.
            if (!TextUtils.isEmpty(color)) {
                // The colored overlay is added on top of the content once the wrapper has been posted
                View content = new View(newView.getContext());
                content.setBackgroundColor(Color.parseColor(color));
                content.setTag(R.string.p_9, "gdtdmmt");
                FrameLayout wrapper = new FrameLayout(newView.getContext());
                wrapper.setLayoutParams(lp);
                wrapper.addView(newView);
                // The overlay is added in a posted task after newView, so it sits above the
                // content; the index check keeps it from being added a second time.
                wrapper.post(new Runnable() {
                    @Override
                    public void run() {
                        if (content != null && wrapper != null && wrapper.indexOfChild(content) < 0) {
                            content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            wrapper.addView(content);
                        }
                    }
                });
                rootView = wrapper;
            } else {
                newView.setLayoutParams(lp);
                rootView = newView;
            }
            // Attaching starts both config triggers and then shows the default child on first
            // attach or resumes the registry after that; detaching stops the triggers and pauses
            // the registry, so they are active only while attached.
            rootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ActionInfo action1 = config.getPrimaryTrigger();
                    if (action1 != null) action1.start();
                    ActionInfo action2 = config.getSecondaryTrigger();
                    if (action2 != null) action2.start();
                    if (firstAttach) {
                        firstAttach = false;
                        showChild(((PropertyKey) null).name);
                    } else {
                        childRegistry.resume();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ActionInfo action1 = config.getPrimaryTrigger();
                    if (action1 != null) action1.stop();
                    ActionInfo action2 = config.getSecondaryTrigger();
                    if (action2 != null) action2.stop();
                    childRegistry.pause();
                }
            });
        } else if (newRenderer instanceof LayoutGroup) {
            rootView = this;
        }
    }

    @Override
    public void onAttach(ViewComponent sender, ChildComponent newChild) {
        // Nothing is forwarded or bound until setListener has supplied a listener, and the
        // listener hears of the child before its data is bound.
        if (listener == null) return;
        listener.onAttach(sender, newChild);
        bindData(sender, newChild.source, newChild.extraData, newChild.configData);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.drawContent(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (renderer != null) {
            renderer.layoutChild(changed, l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a default size first, and a renderer's measured size then replaces it: a
        // renderer measuring 320x50 makes this view 320x50 whatever the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (renderer != null) {
            renderer.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(renderer.getMeasuredWidth(), renderer.getMeasuredHeight());
        }
    }

    public ChildRegistry getChildren() {
        return childRegistry;
    }
}
