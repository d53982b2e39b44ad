/*
 * A rounded, untitled dialog that lets a user give feedback on an ad by walking a tree of AdItem
 * options shown in a ListView. Showing it loads the ad's result list as the root page. Tapping an
 * item with children pushes a titled page onto pageStack and attaches a back header, and the
 * header's back area pops that page again. Tapping a leaf ends the walk in applyFeedback, which
 * reports the choice, may open the ad detail dialog, notifies the OnFeedbackListener and
 * dismisses. setAdInfo must run before show because popPage reads ad; the nested Builder checks
 * its inputs and does this wiring in order.
 */
package com.vivo.ad.dialog;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.listener.WeakDismissListener;
import com.vivo.mobilead.listener.AdDurationUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.Showable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FeedbackDialog2 extends Dialog {

    private Context context;
    private AdData ad;
    private String requestId;
    private OnFeedbackListener listener;
    /**
     * Whether feedback has already been reported for this ad. setAdInfo seeds it, every leaf
     * choice in applyFeedback rewrites it, and popPage reads it at the root page to decide whether
     * the adapter's last item becomes clickable.
     */
    private boolean reported;
    private AdDetailDialog.AdDialogListener callback;

    /**
     * When true, setupDialog clears the window's dim-behind flag. It is read only during
     * construction, so it has to be passed through the constructor.
     */
    private boolean noDim = false;

    private ListView listView;
    /**
     * Vertical root view that holds the optional header at index 0 and the list after it; popPage
     * counts its children to tell whether the header is attached.
     */
    private FeedbackContainer container;

    /**
     * Built lazily by the first addPage and then reused; when the stack empties it is removed from
     * the container but kept.
     */
    private View headerView;

    private TextView titleView;

    private AdListAdapter adapter;

    /**
     * One single-entry map per sub-page, mapping the page title to its items. The last element is
     * the page on screen, and the root list is never stored here. The list's size is the depth
     * handed to the adapter.
     */
    private ArrayList<HashMap<String, ArrayList<AdItem>>> pageStack = new ArrayList<>();


    /**
     * Instantiates a new Feedback dialog 2.
     *
     * @param context the context
     * @param noDim   the no dim
     */
    public FeedbackDialog2(@NonNull Context context, boolean noDim) {
        super(context);
        this.context = context;
        this.noDim = noDim;

        setupDialog();
    }

    /**
     * Builds the sub-page header: a tappable back area with an icon on the left, a single-line
     * centered title filling the space to its right, and a 0.5 dp divider under the title. It
     * assigns titleView, so addPage must call it before setting the title.
     */
    private View buildHeader() {
        RelativeLayout rl = new RelativeLayout(context);
        rl.setPadding(0, 0, DensityUtils.dp2px(context, 20.33f), 0);
        int pd = DensityUtils.dip2px(context, 10);

        RelativeLayout rl2 = new RelativeLayout(context);
        rl2.setId(NativeAdUtil.nextId());
        rl2.setPadding(DensityUtils.dp2px(context, 20.33f), pd, pd, pd);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 18)));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f),
                DensityUtils.dp2px(context, 13.27f));

        rl2.addView(imageView, lp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_LEFT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);

        rl.addView(rl2, lp2);

        // The whole back area, padding included, goes up one page, not just the small icon.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popPage();
            }
        });

        titleView = new TextView(context);
        titleView.setId(NativeAdUtil.nextId());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(DensityUtils.dp2px(context, 5f),
                DensityUtils.dp2px(context, 15.33f),
                DensityUtils.dp2px(context, 5f),
                DensityUtils.dp2px(context, 16.67f));

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp3.addRule(RelativeLayout.RIGHT_OF, rl2.getId());
        lp3.rightMargin = DensityUtils.dip2px(context, 17.67f);
        rl.addView(titleView, lp3);

        ImageView view = new ImageView(context);
        view.setImageDrawable(new ColorDrawable(Color.parseColor(XorDecoder.decode(new byte[]{}, 99))));

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 0.5f));
        lp4.addRule(RelativeLayout.BELOW, titleView.getId());
        // The divider's indent matches the 20.33 dp left padding of the back area, so the line
        // starts under the icon.
        lp4.leftMargin = DensityUtils.dp2px(context, 20.33f);
        rl.addView(view, lp4);

        return rl;
    }

    /**
     * Handles a tapped leaf item by its title. A title equal to the first decoded string shows a
     * toast and reports with a description, leaving reported false. One equal to the second
     * dismisses, reports the ad status and opens the detail dialog. Any other title shows the
     * toast, reports with extra data, marks the ad's state as feedback reported and sets reported
     * true.
     */
    private void applyFeedback(AdItem item) {
        if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 28), item.getTitle())) {
            showToast();
            reported = false;
            AdReportHelper3.reportAdWithDesc(ad, String.valueOf(item.getTitle()), requestId);
        } else if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 251), item.getTitle())) {
            dismiss();
            reported = false;
            reportAndOpen();
        } else {
            reported = true;
            showToast();
            AdReportHelper3.reportAdWithExtra(ad, String.valueOf(item.getTitle()), requestId);
            ad.getAdState().setFeedbackReported(true);
        }
        // The listener receives the item title and the reported flag from the branch just taken.
        if (listener != null) {
            listener.onFeedbackResult(item.getTitle(), reported);
        }
        // The detail-dialog branch has already dismissed, so this guard keeps that path from
        // dismissing twice.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Private, but the nested Builder can still call it. The callback is used only when
     * reportAndOpen opens the detail dialog.
     */
    private void setCallback(AdDetailDialog.AdDialogListener callback) {
        this.callback = callback;
    }

    /**
     * Pushes a sub-page and shows it. Null or empty items, or an empty title, are ignored, so
     * nothing is pushed and the current list stays. Example: from the root, the first push makes
     * the stack size 1, attaches the header and passes depth 1 to the adapter.
     */
    private void addPage(String title, ArrayList<AdItem> items) {
        if (items == null || items.size() == 0 || TextUtils.isEmpty(title)) {
            return;
        }

        HashMap<String, ArrayList<AdItem>> map = new HashMap<>();
        map.put(title, items);
        pageStack.add(map);

        if (headerView == null) {
            headerView = buildHeader();
        }

        // The size check always holds here because a page was just added. The indexOfChild test
        // keeps the header from being inserted a second time on deeper pushes.
        if (pageStack.size() > 0
                && container.indexOfChild(headerView) < 0) {
            container.addView(headerView, 0, new LinearLayout.LayoutParams(-1, -2));
        }

        titleView.setText(title);
        adapter.setItems(items, pageStack.size());
    }

    /**
     * Configures the window and builds the view tree once, at construction. It sets a transparent
     * window background so only the rounded white container shows, a list with no selector or
     * dividers, and content 320 dp wide with wrapped height.
     */
    private void setupDialog() {
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (noDim) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // The owner activity is set only when the context resolves to an Activity.
        Activity activity = ActivityUtil.getActivity(context);
        if (activity != null) {
            setOwnerActivity(activity);
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtils.dp2px(context, 10f));

        // The container is given a 334 dp value alongside the 320 dp content width set below.
        container = new FeedbackContainer(context, DensityUtils.dp2px(context, 334f));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(drawable);

        adapter = new AdListAdapter(context);

        listView = new ListView(context);
        listView.setBackground(drawable);
        listView.setSelector(android.R.color.transparent);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        // Items with children open a sub-page titled by the item's description; childless items
        // are final choices. A null item from the adapter is ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AdItem item = adapter.getItem(i);
                if (item != null) {
                    if (item.getChildren() == null || item.getChildren().size() == 0) {
                        applyFeedback(item);
                    } else {
                        addPage(item.getDescription(), item.getChildren());
                    }
                }
            }
        });
        container.addView(listView, new LinearLayout.LayoutParams(-1, -2));
        setContentView(container, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 320f), -2));
    }

    /**
     * Goes back one page, and also loads the root page when the dialog is shown. If the header is
     * not attached as one of exactly two children, the root result list is shown with the current
     * stack size as depth. Otherwise the top page is dropped. An empty stack then removes the
     * header and shows the root; a non-empty stack shows the new top's title and items. Example:
     * with two pushed pages, size becomes 1 and the page at index 0 is shown.
     */
    private void popPage() {
        if (headerView == null || container.getChildCount() != 2) {
            adapter.setItems(ad.getResultList(), pageStack.size());
        } else {
            int size = pageStack.size();
            if (size > 0) {
                pageStack.remove(size - 1);
                size -= 1;
            }

            if (size == 0) {
                container.removeView(headerView);
                adapter.setItems(ad.getResultList(), size);
            } else {
                // Each map holds exactly one entry, so its first entry is the page itself.
                HashMap<String, ArrayList<AdItem>> map = pageStack.get(size - 1);

                Iterator<HashMap.Entry<String, ArrayList<AdItem>>> iterator = map.entrySet().iterator();
                if (iterator.hasNext()) {
                    HashMap.Entry<String, ArrayList<AdItem>> next = iterator.next();
                    titleView.setText(next.getKey());
                    adapter.setItems(next.getValue(), pageStack.size());
                }
            }
        }

        // Back at the root with feedback already reported, the adapter's last item is made
        // clickable.
        if (pageStack.size() == 0 && reported) {
            adapter.setLastItemClickable(true);
        }
    }

    /**
     * Reports the ad status first. It then opens the detail dialog on its first tab, using a
     * context from getSafeContext and the stored callback as its listener.
     */
    private void reportAndOpen() {
        AdReportHelper3.reportAdStatus2(ad, requestId);
        AdDetailDialog dialog = new AdDetailDialog(
                ActivityUtil.getSafeContext(context),
                ad, requestId);
        dialog.setListener(callback);
        dialog.showWithTab(0);
    }

    /**
     * Shows a short, centered toast with a decoded message, deferred through runWhenReady on the
     * dialog's context.
     */
    private void showToast() {
        ActivityUtils.runWhenReady(new Showable() {
            @Override
            public void show() {
                Toast toast = Toast.makeText(context,
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 141),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }, context);
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(OnFeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Sets ad info.
     *
     * @param ad        the ad
     * @param requestId the request id
     * @param reported  the reported
     */
    public void setAdInfo(AdData ad, String requestId, boolean reported) {
        this.ad = ad;
        this.requestId = requestId;
        this.reported = reported;
    }

    /**
     * Calls made while the dialog is already showing are ignored. popPage loads the root page
     * inside runWhenReady just before the real show, so ad must already be set. Exceptions thrown
     * inside the try are caught and ignored.
     */
    @Override
    public void show() {
        try {
            if (!isShowing()) {
                ActivityUtils.runWhenReady(new Showable() {
                    @Override
                    public void show() {
                        popPage();
                        // Calls Dialog.show directly, because this class's show would only
                        // schedule again instead of showing.
                        FeedbackDialog2.super.show();
                    }
                }, context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The interface On feedback listener.
     */
    public interface OnFeedbackListener {
        /**
         * On feedback result.
         *
         * @param id       the id
         * @param reported the reported
         */
        void onFeedbackResult(String id, boolean reported);
    }

    /**
     * The type Builder.
     */
    public static class Builder {

        private Context context;
        private AdData ad;
        private String requestId;
        private OnFeedbackListener listener;
        private boolean reported;
        /**
         * No Builder setter changes this, so showDialog always passes false and the window's dim
         * flag is left as it is.
         */
        private boolean noDim = false;
        private AdDetailDialog.AdDialogListener callback;

        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnShowListener showListener;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets dismiss listener.
         *
         * @param listener the listener
         * @return this builder
         */
        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Sets show listener.
         *
         * @param listener the listener
         * @return this builder
         */
        public Builder setShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        /**
         * Sets listener.
         *
         * @param listener the listener
         * @return this builder
         */
        public Builder setListener(OnFeedbackListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets ad.
         *
         * @param ad the ad
         * @return this builder
         */
        public Builder setAd(AdData ad) {
            this.ad = ad;
            return this;
        }

        /**
         * Sets callback.
         *
         * @param callback the callback
         * @return this builder
         */
        public Builder setCallback(AdDetailDialog.AdDialogListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Sets request id.
         *
         * @param requestId the request id
         * @return this builder
         */
        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Sets reported.
         *
         * @param reported the reported
         * @return this builder
         */
        public Builder setReported(boolean reported) {
            this.reported = reported;
            return this;
        }

        /**
         * Show dialog.
         */
        public void showDialog() {
            // Builds and shows the dialog only when the context is live, the ad has a non-empty
            // result list and the context resolves to an Activity; otherwise it returns silently.
            // The Activity, not the given context, becomes the dialog's context.
            if (context == null || ActivityUtils.isDestroyed(context)) {
                return;
            }
            if (ad == null || ad.getResultList() == null || ad.getResultList().size() == 0) {
                return;
            }
            Activity activity = ActivityUtil.getActivity(context);
            if (activity == null) {
                return;
            }
            FeedbackDialog2 dialog = new FeedbackDialog2(activity, noDim);
            dialog.setAdInfo(ad, requestId, reported);
            // The dismiss and show listeners are handed over inside WeakDismissListener and
            // AdDurationUtil wrappers rather than directly.
            dialog.setOnDismissListener(new WeakDismissListener<>(dismissListener));
            dialog.setOnShowListener(new AdDurationUtil<>(showListener));
            dialog.setListener(listener);
            dialog.setCallback(callback);
            // setAdInfo has already run at this point, which popPage needs so it can read the ad's
            // result list.
            dialog.show();
        }
    }
}
