// Stand-in for the Unity host's player (the engine is not in the source): its view is a plain empty view.
package com.unity3d.player;

import android.content.Context;
import android.view.View;

public class UnityPlayer {
    private final View view;

    public UnityPlayer(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }
}
