/*
 * Checks the rows that link to AdDetailDialog: PermissionLinkBar, PermissionLinkPanel,
 * HorizontalAdInfoView and VerticalAdInfoView. Bound to no ad, each row hides itself, and clicking
 * each of a row's three links opens the dialog on tab 0, 1 or 2. openedTab clicks a link, reads
 * the dialog's private tab field through reflection and dismisses the dialog, so every click
 * starts with no dialog open. child walks index paths to reach links inside nested rows.
 */
package com.vivo.mobilead.unified.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.AdDetailDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionLinkBarTest {

    /**
     * The looper is idled after the click so the dialog is showing before ShadowDialog is asked
     * for the latest one, and again after dismiss so that dismiss handling has finished before the
     * next link is clicked.
     */
    private static int openedTab(View link) throws Exception {
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDetailDialog && dialog.isShowing());
        // tab is private in AdDetailDialog, so it is read through reflection after setAccessible.
        Field tab = AdDetailDialog.class.getDeclaredField("tab");
        tab.setAccessible(true);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The field is read after dismiss and still holds the tab the dialog was opened on.
        return tab.getInt(dialog);
    }

    /**
     * Each index picks a child of the view reached so far, so every view on the path except the
     * last must be a ViewGroup.
     */
    private static View child(ViewGroup parent, int... path) {
        View view = parent;
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return view;
    }

    @Test
    public void rowsWithoutAnAdHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionLinkBar bar = new PermissionLinkBar(activity);
        PermissionLinkPanel panel = new PermissionLinkPanel(activity);
        HorizontalAdInfoView horizontal = new HorizontalAdInfoView(activity, true);
        VerticalAdInfoView vertical = new VerticalAdInfoView(activity);

        // Null ad data must hide each row whatever the boolean flag is.
        bar.bind(null, true, "pos");
        panel.bind(null, false, "pos");
        horizontal.bindData(null, false, "pos");
        vertical.bindData(null, true, "pos");

        assertEquals(View.GONE, bar.getVisibility());
        // The panel uses INVISIBLE rather than GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(View.GONE, horizontal.getVisibility());
        assertEquals(View.GONE, vertical.getVisibility());
    }

    @Test
    public void linksOpenTheDetailDialogOnTheirTab() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        AdDetailDialog.AdDialogListener listener = new AdDetailDialog.AdDialogListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void dismiss() { events.add("dismiss"); }
        };
        PermissionLinkBar bar = new PermissionLinkBar(activity);
        bar.setPermissionDialogListener(listener);
        bar.bind(null, true, "pos");
        PermissionLinkPanel panel = new PermissionLinkPanel(activity);
        panel.setDialogListener(listener);
        HorizontalAdInfoView horizontal = new HorizontalAdInfoView(activity);
        VerticalAdInfoView vertical = new VerticalAdInfoView(activity);

        // bar: alias | middle | left | right
        assertEquals(0, openedTab(child(bar, 2)));
        assertEquals(1, openedTab(child(bar, 4)));
        assertEquals(2, openedTab(child(bar, 6)));
        // panel second row: second | first | third
        assertEquals(0, openedTab(child(panel, 1, 0)));
        assertEquals(1, openedTab(child(panel, 1, 2)));
        assertEquals(2, openedTab(child(panel, 1, 4)));
        // Six dialogs opened from the bar and panel, both of which have the listener, each add
        // show and then dismiss, giving twelve events that alternate in that order.
        assertEquals(12, events.size());
        for (int i = 0; i < events.size(); i++) {
            assertEquals(i % 2 == 0 ? "show" : "dismiss", events.get(i));
        }
        // horizontal: headline | alias | privacy | first | second | third
        assertEquals(0, openedTab(child(horizontal, 6)));
        assertEquals(1, openedTab(child(horizontal, 8)));
        assertEquals(2, openedTab(child(horizontal, 10)));
        // vertical second row: first | second | third
        assertEquals(0, openedTab(child(vertical, 1, 0)));
        assertEquals(1, openedTab(child(vertical, 1, 2)));
        assertEquals(2, openedTab(child(vertical, 1, 4)));
    }
}
