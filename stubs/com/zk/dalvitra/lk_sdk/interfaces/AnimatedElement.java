// Stand-in for the bundled ad-creative SDK's element interface (not in the source): what the layout parser calls on each element.
package com.zk.dalvitra.lk_sdk.interfaces;

public interface AnimatedElement {
    void setAlpha(float alpha);

    void setVisibility(float visibility);

    void setPosition(float x, float y);

    default void play() {
    }

    default void show() {
    }

    default void hide() {
    }
}
