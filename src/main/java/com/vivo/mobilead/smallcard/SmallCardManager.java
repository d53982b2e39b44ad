/*
 * Tracks one CardState per activity and decides when a small-card ad is attached over that
 * activity's content view. Lifecycle callbacks create, update and remove entries. AdLoadRunnable
 * stores the card view and timing, then starts a main-looper countdown of one-second tick
 * messages. Once the tick count reaches the show delay and the activity is resumed, the card is
 * added to a full-screen SmallCardLayout. Removing an entry notifies the listener of a close only
 * if the card was shown and not already closed, then releases the state.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.TimingConfig;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

public class SmallCardManager {
    private long requestTime = 0L;
    /**
     * Zero means no activity has been created since this object was built; shouldShowAd treats
     * that as no interval to wait for.
     */
    private long lastActivityTime = 0L;
    private boolean initialized = false;
    private VivoNativeSmallCardListener listener;
    private AdModel adModel;
    private String posId;
    /**
     * Entries are created only for state 1 and are removed on destroy or close; the map holds the
     * Activity objects as keys until then.
     */
    private Map<Activity, CardState> activityStates = new HashMap<>();

    /**
     * Runs on the main looper; a message with no activity is ignored, message 0 shows the loader,
     * and message 2 advances the countdown.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = (Activity) msg.obj;
            if (activity == null) {
                return;
            }

            if (msg.what == 0) {
                AsyncExecutor.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // The loader is looked up and the activity checked on the executor's
                        // thread, so an activity destroyed in the meantime is skipped.
                        SmallCardLoader card = getCard(activity);
                        if (card == null || !ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }
                        card.show();
                    }
                });
                return;
            }

            // message 2 counts one-second ticks until the card may be shown
            if (msg.what == 2) {
                CardState cardState = activityStates.get(activity);
                if (cardState != null) {
                    int currentCount = cardState.getTickCount();
                    // Example with a show delay of 3: ticks at 1, 2 and 3 seconds raise the count
                    // to 3, and the tick at 4 seconds finds 3 not below 3 and tries to show the
                    // card.
                    if (currentCount < cardState.getShowDelay()) {
                        currentCount++;
                        cardState.setTickCount(currentCount);
                        sendDelayedMessage(activity, 2, 1000);
                        return;
                    }
                }

                // Also reached when no state exists, in which case showCardIfReady does nothing.
                showCardIfReady(activity);
            }
        }
    };
    private ActivityLifecycleListener lifecycleObserver;

    public static SmallCardManager getInstance() {
        return SmallCardManager.InstanceHolder.getInstance();
    }

    public SmallCardManager() {
        this.lifecycleObserver = new ActivityLifecycleObserver(this);
    }

    /**
     * Only the first call with a non-null application takes effect; later calls keep the original
     * listener and posId.
     */
    public void init(@NonNull Application application, VivoNativeSmallCardListener listener, String posId) {
        if (application != null && !this.initialized) {
            this.initialized = true;
            this.listener = listener;
            this.posId = posId;

            ActivityTracker.getInstance().setActivityHandler(this.lifecycleObserver);
        }
    }

    public boolean shouldShowAd(Activity activity) {
        if (TextUtils.isEmpty(ConfigManager.getInstance().getSmallCardConfig())) {
            return false;
        } else {
            // The interval is configured in seconds; for example, 30 gives 30000 ms, and a create
            // 10 seconds ago gives a gap of 10000, so the result falls back to whether this
            // activity already has state.
            long intervalMs = ConfigManager.getInstance().getSmallCardInterval() * 1000L;
            if (intervalMs == 0L) {
                return true;
            } else if (this.lastActivityTime == 0L) {
                return true;
            } else {
                long gap = System.currentTimeMillis() - this.lastActivityTime;
                if (gap >= intervalMs) {
                    return true;
                } else {
                    return this.hasActivityState(activity);
                }
            }
        }
    }

    String getPosId() {
        return this.posId;
    }

    VivoNativeSmallCardListener getListener() {
        return this.listener;
    }

    void setLastActivityTime(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    void sendDelayedMessage(Activity activity, int what, long delay) {
        // The activity travels in obj, which the handler needs to find its CardState.
        Message message = new Message();
        message.obj = activity;
        message.what = what;
        this.handler.sendMessageDelayed(message, delay);
    }

    void updateActivityState(Activity activity, int state, SmallCardLoader loader) {
        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.get(activity);
            if (cardState != null) {
                // State 1 never overwrites an existing state, so a repeated create does not reset
                // a resumed or paused entry.
                if (state != 1) {
                    cardState.setState(state);
                }

                SmallCardLoader card = cardState.getCard();
                // A loader is attached only if the entry has none, so the first non-null loader is
                // kept.
                if (card == null) {
                    card = loader;
                    cardState.setCard(card);
                }

                if (card != null) {
                    SmallCardView view = cardState.getCardView();
                    // isCardShown returns true only when a card view exists, which guards the
                    // resume and pause calls against a null view.
                    if (this.isCardShown(activity)) {
                        if (3 == state) {
                            view.resume();
                        } else if (4 == state) {
                            view.pause();
                        }
                    }
                }
            }
        } else if (1 == state) {
            CardState cardState = new CardState(state, loader);
            this.activityStates.put(activity, cardState);
        }

    }

    void applyAdSize(Activity activity, SmallCardView view, AdData adData) {
        if (this.hasActivityState(activity) && view != null && adData != null && adData.getAdInfo() != null && adData.getAdInfo().getDetailConfig() != null) {
            CardState cardState = activityStates.get(activity);
            TimingConfig timingConfig = adData.getAdInfo().getDetailConfig();
            // The same positive delay and duration rule used in AdLoadRunnable decides whether the
            // view and duration are stored.
            if (cardState != null && timingConfig.getPlayDelay() > 0 && timingConfig.getPlayDuration() > 0) {
                cardState.setPlayDuration(timingConfig.getPlayDuration());
                cardState.setCardView(view);
            }
        }

    }

    private void showCardOverlay(Activity activity, SmallCardView view, CardState cardState, int state) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (view != null) {
            // The card is attached only while the activity is resumed (state 3), not already
            // showing a card, and done with its countdown.
            if (state == 3 && !this.isCardShown(activity)) {
                if (cardState.getTickCount() >= cardState.getShowDelay()) {
                    cardState.setShown(true);

                    // An overlay already on the activity is reused, but if it already holds a card
                    // nothing more is added.
                    SmallCardLayout overlayLayout = SmallCardLayout.fromActivity(activity);
                    if (overlayLayout == null) {
                        overlayLayout = new SmallCardLayout(activity);
                        Window window = activity.getWindow();
                        if (window == null) {
                            return;
                        } else {
                            View decorView = window.getDecorView();
                            if (decorView == null) {
                                return;
                            } else {
                                ViewGroup decorContainer = (ViewGroup) decorView.findViewById(android.R.id.content);
                                if (decorContainer == null) {
                                    return;
                                }

                                // The new overlay fills the content view, since -1 is MATCH_PARENT
                                // for both width and height.
                                decorContainer.addView(overlayLayout, new FrameLayout.LayoutParams(-1, -1));
                            }
                        }
                    } else if (overlayLayout.hasCard()) {
                        return;
                    }

                    overlayLayout.addCard(view);
                }
            }
        }
    }

    private void onCardClosed(SmallCardView view, Activity activity) {
        if (this.listener != null) {
            this.listener.onAdClose();
        }

        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.get(activity);
            // Marking the entry closed stops removeActivityState from sending onAdClose a second
            // time.
            cardState.setClosed(true);
        }

        this.removeActivityState(activity);
    }

    private boolean isCardShown(Activity activity) {
        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.get(activity);
            if (cardState != null) {
                RelativeLayout adView = cardState.getCardView();
                if (adView != null) {
                    // View.isShown is true only while the view and all its ancestors are visible
                    // and attached to a window.
                    return adView.isShown();
                }
            }
        }

        return false;
    }

    private SmallCardLoader getCard(Activity activity) {
        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.get(activity);
            if (cardState != null) {
                return cardState.getCard();
            }
        }

        return null;
    }

    private SmallCardView getCardView(Activity activity) {
        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.get(activity);
            if (cardState != null) {
                return cardState.getCardView();
            }
        }

        return null;
    }

    private boolean hasActivityState(Activity activity) {
        // Requires a non-null activity with a non-null entry, so callers can then read the map
        // without a null key.
        return activity != null && this.activityStates.containsKey(activity) && activityStates.get(activity) != null;
    }

    void removeActivityState(Activity activity) {
        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.remove(activity);
            if (cardState != null) {
                // The listener hears onAdClose here only for a card that was shown and not already
                // closed through onCardClosed.
                if (!cardState.isClosed() && cardState.isShown() && this.listener != null) {
                    this.listener.onAdClose();
                }

                cardState.release();
            }
        }

    }

    void showCardIfReady(Activity activity) {
        if (this.hasActivityState(activity)) {
            CardState cardState = activityStates.get(activity);
            if (cardState != null) {
                // Passes the entry's current lifecycle state, so a paused activity's card is not
                // shown.
                this.showCardOverlay(activity, cardState.getCardView(), cardState, cardState.getState());
            }
        }

    }

    /**
     * The instance is created when this holder class is first used, but the public constructor
     * still lets callers create other managers.
     */
    public static class InstanceHolder {
        private static final SmallCardManager instance = new SmallCardManager();

        public static SmallCardManager getInstance() {
            return InstanceHolder.instance;
        }
    }
}
