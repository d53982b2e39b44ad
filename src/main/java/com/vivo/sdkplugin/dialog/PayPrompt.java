/*
 * Drives a payment verification step from prompt parameters. onCreate picks a help dialog or a
 * confirm dialog by a type entry; any other type finishes the prompt and reports failure code 107
 * to VerifyManager. Outcomes are reported through VerifyManager as onVerifyOk or onVerifyFailed
 * with a code, and cancelling either dialog finishes the prompt through a shared OnCancelListener.
 * The confirm path fetches pay info through UnionSdkController, starts payV2 on the proxy client
 * and forwards its return code. onResume re-enables the help dialog's button and can end the flow
 * with code 102.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.pay.PayInfoCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.control.VerifyManager;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.ui.BasePrompt;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PayPrompt extends BasePrompt {
    /**
     * Stays null when the type is not recognized, so the show step and onResume skip it.
     */
    private BaseDialog dialog;

    public PayPrompt(Activity activity, Map<String, String> callbackParams) {
        super(activity, callbackParams);
    }

    @Override
    public int getPromptType() {
        return 1;
    }

    /**
     * Unlike ForceExitPrompt, this leaves the back key to the BasePrompt handling after logging.
     */
    @Override
    public boolean onBackPressed() {
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 92), StringDecryptorKt.decryptFromBase64(new byte[]{}, 202));
        return super.onBackPressed();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String type = params.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 62));
        LOG.d(XorDecoder.decode(new byte[]{}, 18), StringDecryptorKt.decryptFromBase64(new byte[]{}, 1) + type);

        // String.valueOf turns a missing type into the text "null", so the equals checks below
        // never dereference null.
        String dialogType = String.valueOf(type);
        if (dialogType.equals(XorDecoder.decode(new byte[]{}, 83))) {
            ReportHelper.reportWithParams(activity, StringDecryptorKt.decryptFromBase64(new byte[]{}, 40), new String[0]);
            dialog = new PayHelpDialog(activity);
        } else if (dialogType.equals(XorDecoder.decode(new byte[]{}, 161))) {
            ReportHelper.reportWithParams(activity, StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // No dialog is assigned on this branch, so the block below is skipped and the prompt
            // closes with code 107.
            finish();
            // 未知的弹框类型
            VerifyManager.getInstance().onVerifyFailed(107);
        }

        if (dialog != null) {
            // Cancelling the dialog, whether by cancel() in a handler or by the default back-key
            // handling, finishes the prompt; dismiss() alone does not fire this listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202), StringDecryptorKt.decryptFromBase64(new byte[]{}, 11));

        if (dialog != null) {
            // Clears the help dialog's tap guard when the user comes back, e.g. from the browser
            // opened by its right button, so that button works again.
            dialog.resetClicked();
        }

        String action = params.get(XorDecoder.decode(new byte[]{}, 228));
        // TextUtils.equals accepts null, so a missing action entry simply skips this branch.
        if (TextUtils.equals(action, StringDecryptorKt.decryptFromBase64(new byte[]{}, 78))) {
            finish();
            VerifyManager.getInstance().onVerifyFailed(102);
        }
    }

    /**
     * Wraps the single result in a one-element array for ReportHelper.
     */
    public static void reportEvent(Context context, String eventDetail, String result) {
        ReportHelper.reportWithParams(context, eventDetail, new String[]{result});
    }

    public static class PayHelpDialog extends BaseDialog {

        public PayHelpDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 163));
            setContentText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 61));

            setRightButtonText(XorDecoder.decode(new byte[]{}, 244)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores repeat taps until PayPrompt.onResume calls resetClicked, so one tap
                    // sends one report and opens the browser once.
                    if (clicked) return;
                    clicked = true;

                    reportEvent(getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 105), XorDecoder.decode(new byte[]{}, 99));
                    // The cast requires the dialog to have been built with an Activity, which
                    // PayPrompt does.
                    Helpers.openByBrowser((Activity) getHostContext(), XorDecoder.decode(new byte[]{}, 119));
                }
            });

            setLeftButtonText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 94)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), XorDecoder.decode(new byte[]{}, 131), StringDecryptorKt.decryptFromBase64(new byte[]{}, 75));

                    // Reports 101 before cancel, whose listener then finishes the prompt.
                    VerifyManager.getInstance().onVerifyFailed(101);
                    PayHelpDialog.this.cancel();
                }
            });

            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), StringDecryptorKt.decryptFromBase64(new byte[]{}, 166));
        }

        /**
         * The default Dialog handling cancels the dialog, which finishes the prompt through the
         * listener; the report and failure 101 follow.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), XorDecoder.decode(new byte[]{}, 169), XorDecoder.decode(new byte[]{}, 114));

            VerifyManager.getInstance().onVerifyFailed(101);
        }
    }

    public static class PayConfirmDialog extends BaseDialog {
        public PayConfirmDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleText(XorDecoder.decode(new byte[]{}, 112));
            setContentText(XorDecoder.decode(new byte[]{}, 179));

            setRightButtonText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 40)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 206), XorDecoder.decode(new byte[]{}, 0));

                    // dismiss() hides the dialog without firing the OnCancelListener, so the
                    // prompt stays open while pay info is fetched; the later cancel() calls close
                    // it.
                    dismiss();
                    PayRequest request = new PayRequest();
                    // The request carries the parameters that VerifyManager currently holds.
                    request.setParams(VerifyManager.getInstance().getParams());

                    UnionSdkController.getInstance().sendCommandWithBridge(request, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo payInfo) {
                            // Without pay info, code 105 is reported and the dialog is cancelled,
                            // which finishes the prompt.
                            if (payInfo == null) {
                                VerifyManager.getInstance().onVerifyFailed(105);
                                cancel();
                            } else {
                                Activity activity = (Activity) getHostContext();
                                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), XorDecoder.decode(new byte[]{}, 218));
                                SdkManager.getInstance().getProxyClient().payV2(activity, payInfo, new VivoPayCallback() {
                                    @Override
                                    public void onVivoPayResult(int returnCode, OrderResultInfo resultInfo) {
                                        // Return code 0 counts as success; any other code is
                                        // forwarded unchanged, e.g. 3 becomes onVerifyFailed(3).
                                        if (returnCode == 0) {
                                            VerifyManager.getInstance().onVerifyOk();
                                        } else {
                                            VerifyManager.getInstance().onVerifyFailed(returnCode);
                                        }

                                        // Runs for both outcomes, so the prompt finishes only
                                        // after the result has been reported.
                                        cancel();
                                    }
                                });
                            }
                        }
                    }, getContext().getPackageName());
                }
            });

            setLeftButtonText(XorDecoder.decode(new byte[]{}, 206)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 26), XorDecoder.decode(new byte[]{}, 244));

                    // Cancelling first finishes the prompt through the listener, and code 106 is
                    // reported after that.
                    cancel();
                    VerifyManager.getInstance().onVerifyFailed(106);
                }
            });

            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), XorDecoder.decode(new byte[]{}, 93));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), XorDecoder.decode(new byte[]{}, 119), XorDecoder.decode(new byte[]{}, 32));

            // Uses the same 106 code as the left button, so a back press and a decline are
            // reported alike to VerifyManager.
            VerifyManager.getInstance().onVerifyFailed(106);
        }
    }
}
