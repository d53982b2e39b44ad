/*
 * Action card used as the button area of AdBottomBarView; it adds the S2View and click-listener
 * interfaces, and its behaviour comes from ActionCardView.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.widget.ActionCardView;

public class BigCardView extends ActionCardView implements View.OnClickListener, S2View {

    // Encoded strings that are not read in this class
    private String extraKey = XorDecoder.decode(new byte[]{-83}, 156);
    private String extraValue = XorDecoder.decode(new byte[]{-42}, 226);
    private String extraLabel = StringDecryptorKt.decryptFromBase64(new byte[]{}, 242);

    /**
     * Only the single-context constructor exists, so it cannot be inflated from XML.
     */
    public BigCardView(Context context) {
        super(context);

    }


}
