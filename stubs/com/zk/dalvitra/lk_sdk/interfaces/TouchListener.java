// Stand-in for the bundled ad-creative SDK's touch interface (not in the source).
package com.zk.dalvitra.lk_sdk.interfaces;

public interface TouchListener {
    void touchDown(float x, float y);

    void touchMove(float x, float y);

    void onTouchUp(float x, float y);

    void onTouchCancel();

    void onReset();

    void onLongPress(float x, float y);

    boolean canDoodleAt(float x, float y);

    boolean isTouchable();
}
