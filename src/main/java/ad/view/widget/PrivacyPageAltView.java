/*
 * FrameLayout subclass that adds nothing beyond its single-Context constructor.
 */
package ad.view.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class PrivacyPageAltView extends FrameLayout {
    public PrivacyPageAltView(Context context) {
        super(context);
    }
}
