// Stand-in for the bundled ad-creative SDK's context (not in the source): holds the container, the named elements, variables and the engine's ticker that drives the registered animations.
package com.zk.dalvitra.lk_sdk;

import android.content.Context;
import android.view.View;

import com.zk.dalvitra.lk_animation.ActivityUtil;
import com.zk.dalvitra.lk_animation.AnimationControl;
import com.zk.dalvitra.lk_variable.Variable;
import com.zk.dalvitra.lk_view.ViewContainer;

import java.util.ArrayList;
import java.util.HashMap;

public class AdContext extends LkEngine {
    public static final int DESIGN_WIDTH = 720;
    public static final int DESIGN_HEIGHT = 1280;

    public interface Resolver {
        String resolve(String reference);
    }

    public interface EventListener {
        void dispatchEvent(View view, HashMap<String, String> params);
    }

    public static class SensorRegistry {
        public HashMap<String, String[]> namesByType = new HashMap<>();

        public void registerSensorNames(String type, String[] names) {
            namesByType.put(type, names);
        }
    }

    public static class VariableStore {
        public HashMap<String, Variable> variables = new HashMap<>();

        public Variable findVariable(String name) {
            return variables.get(name);
        }

        public void addVariable(Variable variable) {
            variables.put(variable.getName(), variable);
        }
    }

    public ViewContainer container;
    public ArrayList<Object> touchElements = new ArrayList<>();
    public ArrayList<View> views = new ArrayList<>();
    public ActivityUtil ticker = new ActivityUtil(this);
    public HashMap<String, String> variables = new HashMap<>();
    public Resolver resolver = new Resolver() {
        @Override
        public String resolve(String reference) {
            return reference;
        }
    };
    public EventListener eventListener;
    public SensorRegistry sensorManager = new SensorRegistry();
    public VariableStore variableStore = new VariableStore();
    public float density = 1f;
    public long frameInterval = 33;
    public volatile boolean destroyed;

    public AdContext(Context context) {
        this.context = context;
        this.container = new ViewContainer(context);
    }

    public void registerAnimation(AnimationControl animation) {
        ticker.add(animation);
    }

    public void putVariable(String name, String value) {
        variables.put(name, value);
    }
}
