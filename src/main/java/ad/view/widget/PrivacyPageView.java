/*
 * FrameLayout subclass that adds nothing beyond its single-Context constructor.
 */
package ad.view.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class PrivacyPageView extends FrameLayout {
    public PrivacyPageView(Context context) {
        super(context);
    }
}
