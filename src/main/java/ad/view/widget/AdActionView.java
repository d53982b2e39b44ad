/*
 * Ad template view on BaseTemplateAdView that sends clicks on text labels to one of three private
 * actions. onTextClick passes the clicked view to handleClick, which reads the label text and
 * compares it with three pairs of strings from XorDecoder and StringDecryptorKt. A match calls
 * showDetail, trackClick or openLink, and text matching none of them does nothing. View setup,
 * bitmap display and child insertion are native overrides of the base class.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.view.BaseTemplateAdView;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.ratiolayout.RatioFrameLayout;

import app.sdk.feature.nativead.NativeAdImpl;

public class AdActionView extends BaseTemplateAdView {

    private RatioFrameLayout adView;
    private LinearLayout buttonContainer;
    private static final String LOG_TAG = null;

    static {
        tlHwJcdc.classes3Init0(680);
    }

    public AdActionView(@NonNull Context context, @NonNull NativeAdImpl adHost) {
        super(context, adHost);
    }

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native String getAdTitle();

    public native void setButtonContainer(LinearLayout container);

    private FrameLayout container;

    @Override
    public native void initViews();

    @Override
    public native void showBitmap(Bitmap bitmap);

    private native void openLink(View textView);

    @Override
    public native void addChildView(View adView);

    private native void showDetail(View textView);

    private native void trackClick(View textView);

    private boolean clickable = true;

    /**
     * Public entry point for label clicks; it forwards the view unchanged to handleClick.
     */
    public void onTextClick(View v) {
        handleClick(v);
    }

    private void handleClick(View v) {
        // The cast requires a TextView, so any other View type throws ClassCastException here.
        String label = ((TextView) v).getText().toString();

        // The branches are tested in order, so a label that equals strings in more than one pair
        // reaches only the first matching action.
        if (XorDecoder.decode(new byte[]{}, 102).equals(label) ||
                XorDecoder.decode(new byte[]{}, 176).equals(label)) {
            showDetail(v);
        } else if (StringDecryptorKt.decryptFromBase64(new byte[]{}, 95).equals(label) ||
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 14).equals(label)) {
            trackClick(v);
        } else if (StringDecryptorKt.decryptFromBase64(new byte[]{}, 55).equals(label) ||
                XorDecoder.decode(new byte[]{}, 139).equals(label)) {
            openLink(v);
        }
    }
}
