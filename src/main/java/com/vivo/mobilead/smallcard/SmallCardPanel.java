/*
 * Relative-layout view implementing S8View, holding label, description and action-text strings set
 * from encoded constants; it adds no behaviour beyond the context constructor.
 */
package com.vivo.mobilead.smallcard;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class SmallCardPanel extends TouchRelativeLayout implements S8View {

	private String label = XorDecoder.decode(new byte[]{}, 247);
	private String description = StringDecryptorKt.decode(new byte[]{98}, 81);
	private String actionText = XorDecoder.decode(new byte[]{}, 212);

	public SmallCardPanel(Context context) {
		super(context);
	}
}
