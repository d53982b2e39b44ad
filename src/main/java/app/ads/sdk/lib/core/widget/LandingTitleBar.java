/*
 * Builds a horizontal title bar in code from three TextViews: a back arrow, a close mark and a
 * centred one-line title. Click handling comes from outside through the two setters, and the close
 * button appears only once showCloseButton is called.
 */
package app.ads.sdk.lib.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Back button, title and a close button that stays hidden until the page can go back.
 */
public class LandingTitleBar extends LinearLayout {
    private final TextView backButton;
    private final TextView titleView;
    private final TextView closeButton;

    public LandingTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        backButton = new TextView(context);
        backButton.setText("<");
        backButton.setTextColor(Color.BLACK);
        // Padding is in raw pixels, so the touch area differs across screen densities.
        backButton.setPadding(30, 0, 30, 0);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        closeButton = new TextView(context);
        closeButton.setText("X");
        closeButton.setTextColor(Color.BLACK);
        closeButton.setPadding(30, 0, 30, 0);
        // Hidden with GONE, not INVISIBLE, so it takes no space and the title is wider until
        // showCloseButton makes it visible; nothing here hides it again.
        closeButton.setVisibility(GONE);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all space left after the two buttons; long
        // titles are cut with an ellipsis at the end.
        addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setCloseClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }
}
