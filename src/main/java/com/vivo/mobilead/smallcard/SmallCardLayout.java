/*
 * Full-size frame layout with two stacked full-size containers: one for a web content view and,
 * added second so drawn above it, one for small cards. addCard and addContentView insert a child
 * and then hide whichever container has no children. fromActivity finds an existing instance among
 * the direct children of an activity's content view, and removeIfEmpty detaches the layout once
 * both containers are empty. Touch positions recorded by TouchFrameLayout are read through the
 * getters at the end.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vivo.mobilead.base.TouchFrameLayout;
import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.ActivityUtils;

public class SmallCardLayout extends TouchFrameLayout {
    private TouchFrameLayout adContainer;
    private TouchFrameLayout cardContainer;

    public SmallCardLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmallCardLayout(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallCardLayout(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews(context);
    }

    /**
     * Returns null as soon as the activity is invalid or the window, decor view or content view is
     * missing. Only direct children of the content view are searched, and the first
     * SmallCardLayout found wins.
     */
    public static SmallCardLayout fromActivity(Activity activity) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        ViewGroup content = decorView.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = 0; i < content.getChildCount(); ++i) {
            View child = content.getChildAt(i);
            if (child instanceof SmallCardLayout) {
                return (SmallCardLayout) child;
            }
        }
        return null;
    }

    private void initChildViews(Context context) {
        adContainer = new TouchFrameLayout(context);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cardContainer = new TouchFrameLayout(context);
        // Added after adContainer, so cards are drawn over the content view.
        addView(cardContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Driven by child counts alone, so a container shows exactly when it holds at least one view.
     */
    private void updateVisibility() {
        if (!hasContent()) {
            adContainer.setVisibility(GONE);
        } else {
            adContainer.setVisibility(VISIBLE);
        }
        if (!hasCard()) {
            cardContainer.setVisibility(GONE);
        } else {
            cardContainer.setVisibility(VISIBLE);
        }
    }

    public void addCard(SmallCardView smallCardView) {
        if (smallCardView != null) {
            // The card fills the width but wraps its height; a null card still triggers the
            // visibility update.
            cardContainer.addView(smallCardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateVisibility();
    }

    public void addContentView(TouchWebView contentView) {
        if (contentView != null) {
            adContainer.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        updateVisibility();
    }

    public boolean hasContent() {
        return adContainer.getChildCount() != 0;
    }

    /**
     * Visibility is not updated here, so an emptied container keeps its current visibility until
     * the next add.
     */
    public void removeCard(SmallCardView smallCardView) {
        if (smallCardView != null) {
            cardContainer.removeView(smallCardView);
        }
    }

    /**
     * Like removeCard, this leaves visibility unchanged.
     */
    public void removeContentView(TouchWebView contentView) {
        if (contentView != null) {
            adContainer.removeView(contentView);
        }
    }

    public boolean hasCard() {
        return cardContainer.getChildCount() != 0;
    }

    /**
     * Detaches only when both containers are empty and the parent is a ViewGroup; otherwise
     * nothing happens.
     */
    public void removeIfEmpty() {
        if (!hasContent()){
            if (!hasCard()) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            }
        }
    }

    /**
     * These return the touch fields inherited from TouchFrameLayout.
     */
    public int getClickUpX() {
        return touchX;
    }

    public int getClickUpY() {
        return touchY;
    }

    public int getRawX() {
        return rawTouchX;
    }

    public int getRawY() {
        return rawTouchY;
    }
}
