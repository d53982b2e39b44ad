/*
 * A mutable holder whose fields callers assign directly and whose getters return them unchanged.
 * Only the context is fixed at construction; every other field starts as null, 0 or false, so the
 * getters return those defaults until a caller assigns a value.
 */
package ad.render.engine.core;

import android.content.Context;

import sdk.core.internal.common.util.ad.AdType;
import sdk.core.runtime.interaction.ActionInfo;

/**
 * Host settings shared by the components of one rendered view.
 */
public class AdConfig {
    public final Context context;
    public String backgroundColor;
    public ActionInfo primaryTrigger;
    public ActionInfo secondaryTrigger;
    /**
     * Typed as Object, so a reader must cast it to whatever type the writer stored.
     */
    public Object targetInfo;
    public VisibilityListener visibilityListener;
    /**
     * slideMode and slideThreshold are plain ints with no range checks here.
     */
    public int slideMode;
    public int slideThreshold;
    public AdType systemExclusions;
    public boolean disallowParentIntercept;

    public AdConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public ActionInfo getPrimaryTrigger() {
        return primaryTrigger;
    }

    public ActionInfo getSecondaryTrigger() {
        return secondaryTrigger;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public VisibilityListener getVisibilityListener() {
        return visibilityListener;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public int getSlideThreshold() {
        return slideThreshold;
    }

    public AdType getSystemExclusions() {
        return systemExclusions;
    }

    public boolean shouldDisallowParentIntercept() {
        return disallowParentIntercept;
    }
}
