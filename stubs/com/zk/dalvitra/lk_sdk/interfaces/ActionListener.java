// Stand-in for the bundled ad-creative SDK's action interface (not in the source).
package com.zk.dalvitra.lk_sdk.interfaces;

public interface ActionListener {
    String getName();

    default void handleAction(String actionName) {
    }

    default void propagateEvent(String event) {
    }

    default void playSound(String name) {
    }

    default void onStart(String condition) {
    }

    default void onStop(String condition) {
    }
}
