// Stand-in for the ad SDK's relocated VirtualView context (not in the source).
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

public class VafContext {
    private final Context context;
    private final ViewManager viewManager = new ViewManager();
    private final ContainerService containerService = new ContainerService();
    private final StringLoader stringLoader = new StringLoader();
    private ImageLoader.IImageLoaderAdapter imageLoaderAdapter;
    private DynamicCondition dynamicCondition;

    public VafContext(Context context) {
        this.context = context;
    }

    public Context forViewConstruction() {
        return context;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public ContainerService getContainerService() {
        return containerService;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    /**
     * The adapter is only stored and nothing here reads it back, unlike VirtualView, whose image
     * loading goes through it.
     */
    public void setImageLoaderAdapter(ImageLoader.IImageLoaderAdapter adapter) {
        this.imageLoaderAdapter = adapter;
    }

    public DynamicCondition getDynamicCondition() {
        return dynamicCondition;
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }
}
