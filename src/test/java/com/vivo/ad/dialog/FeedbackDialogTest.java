/*
 * Tests FeedbackDialog and FeedbackDialog2 under Robolectric, using an activity and an AdData with
 * two items titled "spam" and "dislike". Each test finds the dialog's ListView by walking the
 * window's view tree, clicks a row and checks the reported value, that the dialog closed, and any
 * change to the ad's state. An ad without items must not show a dialog at all.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private Activity activity;
    private AdData ad;
    private final List<String> results = new ArrayList<>();
    /**
     * Collects every onResult value so the tests can check what the dialog reported.
     */
    private final FeedbackDialog.ResultListener collect = new FeedbackDialog.ResultListener() {
        @Override
        public void onResult(String str) {
            results.add(str);
        }
    };

    @Before
    public void setUp() {
        // A built and set-up activity gives the dialogs a window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new AdData();
        ArrayList<AdItem> items = new ArrayList<>();
        for (String title : new String[]{"spam", "dislike"}) {
            AdItem item = new AdItem();
            item.setTitle(title);
            item.setDescription(title + "-label");
            items.add(item);
        }
        // Titles and descriptions differ, so the assertions can show that the title is the value
        // reported.
        ad.setResultList(items);
    }

    private static ListView listOf(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ListView found.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(Dialog dialog, int position) {
        ListView list = listOf(dialog);
        // Both items must be in the adapter before the click; the position is also passed as the
        // row id.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(new View(activity), position, position);
    }

    @Test
    public void chosenReasonIsReturnedAndTheAdIsNotAskedAgain() {
        new FeedbackDialog.Builder(activity).setAdInfo(ad).setSource("pos").setCallback(collect).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog, 1);
        assertEquals("dislike", results.get(0));
        assertFalse(dialog.isShowing());
        // Choosing a reason marks the ad's state skippable.
        assertTrue(ad.getAdState().isSkippable());

        new FeedbackDialog.Builder(activity).setAdInfo(ad).show();
        // The second show for the same ad opens nothing, so only the first dialog is counted.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void adWithoutStateStillReturnsTheChosenReason() {
        // A null ad state must not stop the chosen reason from being reported.
        ad.setAdState(null);
        new FeedbackDialog.Builder(activity).setAdInfo(ad).setCallback(collect).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        click(dialog, 0);
        assertEquals("spam", results.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackWithoutReasonsShowsNothing() {
        new FeedbackDialog.Builder(activity).setAdInfo(new AdData()).show();
        // FeedbackDialog2 also shows nothing for an ad without items.
        new FeedbackDialog2.Builder(activity).setAd(new AdData()).showDialog();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void reportedReasonReachesTheFeedbackListener() {
        final List<Boolean> reported = new ArrayList<>();
        new FeedbackDialog2.Builder(activity).setAd(ad).setRequestId("req")
                .setListener(new FeedbackDialog2.OnFeedbackListener() {
                    @Override
                    public void onFeedbackResult(String id, boolean wasReported) {
                        results.add(id);
                        reported.add(wasReported);
                    }
                }).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog, 0);
        assertEquals("spam", results.get(0));
        // FeedbackDialog2 reports the chosen item's title together with a true reported flag.
        assertTrue(reported.get(0));
        assertFalse(dialog.isShowing());
    }
}
