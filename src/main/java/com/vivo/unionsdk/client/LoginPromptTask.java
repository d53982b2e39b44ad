/*
 * Runs, as a SafetyTask, a two-step login prompt: it opens a web page through AccountManager for
 * the activity held by the given LoginStep's login task, then sends a report event for that same
 * activity.
 */
package com.vivo.unionsdk.client;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;

import com.vivo.unionsdk.control.AccountManager;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * 负责引导用户登录
 */
public class LoginPromptTask extends SafetyTask {

    /**
     * Supplies the activity through loginStep.loginTask.activity; doTask reads that chain for both
     * steps with no null check, so it must be set before the task runs.
     */
    public final LoginStep loginStep;

    public LoginPromptTask(final LoginStep loginStep) {
        this.loginStep = loginStep;
    }

    @Override
    public void doTask() {
        AccountManager.getInstance().openWebPage(loginStep.loginTask.activity,
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), 0);
        Activity activity = loginStep.loginTask.activity;
        ReportHelper.reportWithParams(activity, XorDecoder.decode(new byte[]{}, 104), XorDecoder.decode(new byte[]{}, 212));
    }
}
