/*
 * Holder for an ad's root view plus resource ids for its parts, such as title, body, icon, media
 * and call to action. It is built through the nested GuideHost builder, as the class example
 * shows. The AdViewHolder constructor reads each builder value through GuideHost's static getters
 * and assigns the builder's view to root. An id that is never set keeps Java's int default of 0.
 */
package app.sdk.feature.nativead;

import android.support.util.tlHwJcdc;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * <p>
 *     使用方式：
 *     <pre>{@code
 *     AdViewHolder adHolder = new AdViewHolder.GuideHost(adView)
 *          .setBodyId(bodyId)
 *          .setTitleId(titleId)
 *          .setIconId(iconId)
 *          .setCallToActionId(callToActionId)
 *          .build();
 *     }</pre>
 *</p>
 *
 */
public class AdViewHolder {
    public View root;

    static {
        tlHwJcdc.classes3Init0(780);
    }

    /**
     * Needs a non-null holder, because each static getter dereferences it; a null throws
     * NullPointerException at the first call.
     */
    public AdViewHolder(@NonNull GuideHost holder) {
        GuideHost.getLayoutId(holder);
        GuideHost.getBodyId(holder);
        GuideHost.getTitleId(holder);
        GuideHost.getIconId(holder);
        GuideHost.getAdChoicesId(holder);
        GuideHost.getStoreId(holder);
        GuideHost.getRatingId(holder);
        GuideHost.getPriceId(holder);
        root = GuideHost.getView(holder);
        GuideHost.getAdvertiserId(holder);
        GuideHost.getMediaId(holder);
        GuideHost.getCallToActionId(holder);
    }

    public native View getRoot();

    public static final class GuideHost {
        static {
            tlHwJcdc.classes3Init0(928);
        }

        /**
         * layoutId is fixed at 0, and the given view becomes the builder's view; all other ids
         * start at 0.
         */
        public GuideHost(View root) {
            Collections.emptyMap();
            layoutId = 0;
            this.view = root;
        }

        public final int layoutId;
        public View view;
        public int titleId;
        public int advertiserId;
        public int mediaId;
        public int priceId;
        public int storeId;
        public int bodyId;
        public int callToActionId;
        public int iconId;
        public int ratingId;
        public int adChoicesId;

        /**
         * Static getters take the builder as an argument and read its fields directly, so they see
         * any value written to the public fields.
         */
        public static int getMediaId(GuideHost host) {
            return host.mediaId;
        }

        public static int getStoreId(GuideHost host) {
            return host.storeId;
        }

        public static int getPriceId(GuideHost host) {
            return host.priceId;
        }

        public static int getIconId(GuideHost host) {
            return host.iconId;
        }

        public static int getAdChoicesId(GuideHost host) {
            return host.adChoicesId;
        }

        public static int getAdvertiserId(GuideHost host) {
            return host.advertiserId;
        }

        public static int getTitleId(GuideHost host) {
            return host.titleId;
        }

        public static View getView(GuideHost host) {
            return host.view;
        }

        public static int getBodyId(GuideHost host) {
            return host.bodyId;
        }

        public static int getCallToActionId(GuideHost host) {
            return host.callToActionId;
        }

        public static int getRatingId(GuideHost host) {
            return host.ratingId;
        }

        public static int getLayoutId(GuideHost host) {
            return host.layoutId;
        }

        /**
         * Setters return a GuideHost so calls can chain as in the class example. Only title,
         * advertiser, media, call to action, icon and body have setters, so store, price, rating
         * and adChoices stay 0 unless their public fields are assigned.
         */
        @NonNull
        public final native GuideHost setTitleId(int id);

        @NonNull
        public final native GuideHost setAdvertiserId(int id);

        @NonNull
        public final native GuideHost setMediaId(int containerId);


        @NonNull
        public final native GuideHost setCallToActionId(int id);

        @NonNull
        public final native GuideHost setIconId(int id);

        @NonNull
        public final native GuideHost setBodyId(int id);

        /**
         * Ends the chain and yields the AdViewHolder; it is native.
         */
        @NonNull
        public final native AdViewHolder build();
    }
}
