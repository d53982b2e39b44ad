// Stand-in for the Unity host's activity (the engine is not in the source): holds a player whose view is a plain empty view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets no content view, unlike the real activity.
        mUnityPlayer = new UnityPlayer(this);
    }
}
