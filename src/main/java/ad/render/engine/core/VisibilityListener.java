/*
 * Callback interface that receives a view together with an integer visibility value.
 */
package ad.render.engine.core;

import android.view.View;

public interface VisibilityListener {
    void onVisibilityChanged(View view, int visibility);
}
