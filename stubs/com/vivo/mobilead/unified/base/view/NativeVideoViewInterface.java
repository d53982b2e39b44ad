// Stand-in for the ad SDK's native video view interface (not in the source).
package com.vivo.mobilead.unified.base.view;

import android.view.MotionEvent;

import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.json.JSONObject;

public interface NativeVideoViewInterface {
    void dispatchTouchEvent(MotionEvent motionEvent);

    void onTouchEvent(MotionEvent motionEvent);

    JSONObject getBtnCompntInfo();

    boolean isVideoPlaying();

    void start();

    void pause();

    void resumeVideo();

    void release();

    void setMute(boolean mute);

    void setMediaListener(MediaListener mediaListener);
}
