/*
 * Shows a blocking single-button dialog when the prompt is created. Its message comes from the
 * prompt parameters, or from a fallback text when that entry is missing or empty. The dialog
 * cannot be closed by touching outside it or by the back key. Its only button ends the process
 * through Helpers.killCurrentProcess, so the dialog offers no path back into the app.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePrompt;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ForceExitPrompt extends BasePrompt {
    public ForceExitPrompt(Activity activity, Map<String, String> callbackParams) {
        super(activity, callbackParams);
    }

    @Override
    public int getPromptType() {
        return 1;
    }

    /**
     * Logs and returns true without calling the BasePrompt implementation, unlike PayPrompt.
     */
    @Override
    public boolean onBackPressed() {
        LOG.d(XorDecoder.decode(new byte[]{}, 52), StringDecryptorKt.decryptFromBase64(new byte[]{}, 203));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Map.get yields null when the entry is absent; ForceExitDialog treats that like an empty
        // message and uses its fallback.
        String message = params.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 106));
        BaseDialog dialog = new ForceExitDialog(activity, message);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), StringDecryptorKt.decryptFromBase64(new byte[]{}, 26));
    }

    public static class ForceExitDialog extends BaseDialog {
        public String message;

        public ForceExitDialog(Context context, String message) {
            super(context);
            this.message = message;
            initViews();
        }

        /**
         * Runs inside the BaseDialog constructor, before message is assigned, so it must not rely
         * on message; it swaps in the single-button DialogView style on a transparent window
         * background.
         */
        @Override
        public void setupContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            DialogView dialogView = new DialogView(context, DialogView.DialogStyle.SINGLE_BUTTON);
            setContentView(dialogView, dialogView.getDefaultLayoutParams());
            this.dialogView = dialogView;
        }

        public void initViews() {
            setTitleText(XorDecoder.decode(new byte[]{}, 34));

            if (TextUtils.isEmpty(message)) {
                message = StringDecryptorKt.decryptFromBase64(new byte[]{}, 140);
            }
            setContentText(message);

            View contentView = getContentView();
            if (contentView instanceof TextView) {
                // Converts 16 dp to pixels for the current screen, e.g. 32 px at density 2.0; only
                // the left edge gets this padding.
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        context.getResources().getDisplayMetrics()
                );
                contentView.setPadding(padding, 0, 0, 0);
            }

            setRightButtonText(XorDecoder.decode(new byte[]{}, 206)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helpers.killCurrentProcess();
                }
            });
        }

        /**
         * The empty override keeps the back key from cancelling the dialog, which the default
         * Dialog behavior would do.
         */
        @Override
        public void onBackPressed() {

        }
    }
}
