/*
 * Builds a bare RewardAdView inside a live activity and sets its view fields directly instead of
 * going through its normal setup. A plain View assigned as contentView must go GONE together with
 * the close button and become visible again after hideScoreRow(). The close-component listing must
 * hold one entry for each title or icon view that is set.
 */
package com.vivo.ad.endcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The end-card views built on RewardAdView (EndCardView..4, EndingCardView) parse hidden colours when built;
// this runs the base card's own reveal/hide cycle and close-component listing.
@RunWith(RobolectricTestRunner.class)
public class RewardAdViewTest {

    @Test
    public void actionViewHidesWithTheCloseButtonAndComesBackOnReveal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdView card = new RewardAdView(activity);
        // The card is bound to an empty AdData first. The test then puts its own View in
        // contentView and adds it as the card's only child, which the child count of 1 at the end
        // depends on.
        card.bindAppInfo(new AdData(), "detail");
        View action = new View(activity);
        card.contentView = action;
        card.addView(action);

        card.hideCloseButton();
        assertEquals(View.GONE, action.getVisibility());

        // hideScoreRow() makes the hidden action view VISIBLE again. The action button getter must
        // return that same instance, and no extra child may have been added.
        card.hideScoreRow();
        assertEquals(View.VISIBLE, action.getVisibility());
        assertSame(action, card.getRewardEndingCardActionButton());
        assertEquals(1, card.getChildCount());
    }

    @Test
    public void closeComponentsListTheTitleAndIconShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdView card = new RewardAdView(activity);
        // With neither a title view nor an icon view set, the listing is empty. Setting both makes
        // it grow to exactly two entries.
        assertEquals(0, card.getCloseCompntInfos().length());

        card.adTitleView = new TextView(activity);
        card.iconView = new ImageView(activity);
        assertEquals(2, card.getCloseCompntInfos().length());
    }
}
