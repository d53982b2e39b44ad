// Stand-in for the bundled ad-creative SDK's expression engine (not in the source): a number literal gives its value, anything else the default; a set value is passed to the listener.
package com.zk.dalvitra.lk_expression;

import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_sdk.interfaces.Animatable2;
import com.zk.dalvitra.lk_view.BaseAdView;

import java.util.ArrayList;

public class Expression {
    public interface SdkProvider {
        default AdContext getSdk() {
            return null;
        }
    }

    public AdContext sdk;
    public String name;
    public String text;
    public float value;
    public SdkProvider listener;
    public ArrayList<BaseAdView> viewListeners = new ArrayList<>();

    public Expression(AdContext sdk, String name, String text, float defaultValue, SdkProvider listener, boolean scaled) {
        this.sdk = sdk;
        this.name = name;
        this.text = text;
        this.listener = listener;
        this.value = defaultValue;
        if (text != null) {
            try {
                this.value = Float.parseFloat(text.trim());
            } catch (NumberFormatException e) {
            }
        }
    }

    public float getValue() {
        return value;
    }

    public float evaluate() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        if (listener instanceof ValueRef.Listener) {
            ((ValueRef.Listener) listener).onIndexChanged(name, value);
        } else if (listener instanceof Animatable2) {
            ((Animatable2) listener).setProperty(name, value);
        } else if (listener instanceof BaseAdView) {
            ((BaseAdView) listener).setProperty(name, value);
        }
        for (BaseAdView view : viewListeners) {
            view.onPropertyChanged(name, value);
        }
    }

    public void attach(SdkProvider listener) {
        this.listener = listener;
    }

    public void addListener(BaseAdView view) {
        viewListeners.add(view);
    }
}
