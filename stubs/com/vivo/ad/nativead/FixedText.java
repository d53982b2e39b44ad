// Stand-in for the ad SDK's public compliance text view (not in the source): a View with the size and colour it is given.
package com.vivo.ad.nativead;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

public class FixedText extends View {
    public float size;
    public int color;

    public FixedText(Context context) {
        super(context);
    }

    public abstract static class CustomClickableSpan extends ClickableSpan {
    }
}
