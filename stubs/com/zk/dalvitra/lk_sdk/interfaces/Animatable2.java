// Stand-in for the bundled ad-creative SDK's animation-target interface (not in the source).
package com.zk.dalvitra.lk_sdk.interfaces;

import com.zk.dalvitra.lk_sdk.AdContext;

public interface Animatable2 extends AnimatedElement {
    AdContext getSdk();

    String getName();

    void setPosition(float x, float y);

    void setTranslate(float x, float y);

    void setRotation(float rotation);

    void setRotationX(float rotationX);

    void setRotationY(float rotationY);

    void setAlpha(float alpha);

    void setActive(float active);

    void setVisibility(float visibility);

    void setVisibilityFromString(String value);

    void setProperty(String name, float value);

    void notifyPropertyChanged(String name);

    void onResize(float w, float h);

    void reset();

    void play();

    void stop();
}
