// Stand-in for the bundled ad-creative SDK's entry point (not in the source): loads no view, so callers take their "no view" path.
package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class ZkViewSDK {
    public interface oOoo {
        void doAction(Map data, String sceneId, o0OOoO_2 target, String action, int code, Map extras);

        void onSceneExpose(Map data, String sceneId, String scene, int code, Map extras);

        void doAdClick(Map data, String sceneId, o0OOoO_2 target, int area, String action, int code, Map extras);

        void doOtherAction(Map data, String sceneId, o0OOoO_2 target, int code, Map extras);

        void onVideoStart(Map data, String sceneId, int position, int duration, Map extras);

        void onVideoProgress(Map data, String sceneId, int position, int duration, int progress, Map extras);

        void onVideoPlayEnd(Map data, String sceneId, int position, int duration, int progress, Map extras);

        void onVideoPause(Map data, String sceneId, int position, int duration, int progress, Map extras);

        void onLoadSuccess(Map data, String sceneId, int code, Map extras);

        void onLoadFailed(Map data, String sceneId, Map extras);

        void preLoadInfo(Map data, Map extras);
    }

    public static class o0OOoO_2 {
    }

    private static final ZkViewSDK INSTANCE = new ZkViewSDK();

    public static ZkViewSDK getInstance() {
        return INSTANCE;
    }

    public View loadFullView(Activity activity, Context context, String path, boolean fullScreen, Map data, int index, Map extras, oOoo callback) {
        return null;
    }

    public void resume(View view) {
    }

    public void pause(View view) {
    }

    public void setVideoMute(View view, boolean mute) {
    }

    public void release(View view) {
    }
}
