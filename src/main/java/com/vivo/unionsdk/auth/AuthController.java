/*
 * Runs one authorization attempt for the SDK. start() marks the attempt as running (state 2), and
 * onPrecheck then picks PluginServiceConnector or LegacyAuthTask from the caller's type and an
 * installed package's version code, and starts it. The task reports back through onAuthResult,
 * which publishes the state through setState. setState notifies UnionSdkController, may show a
 * toast, and sends a report.
 */
package com.vivo.unionsdk.auth;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.control.SdkConfig;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.check.SdkStartupHelper;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class AuthController implements AuthTask.AuthCallback {
    /**
     * Recomputed on every onPrecheck(true) call, so it only reflects the most recent task choice.
     */
    private boolean useNewTask = false;
    private AuthTask task;
    /**
     * Starts at 1, becomes 2 in start(), 5 when the precheck fails, and otherwise takes whatever
     * value the task passes to onAuthResult.
     */
    private int state = 1;
    private Context context;
    private String appKey;
    private int type;

    public AuthController(Context context, String appKey, int type) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public AuthTask getTask() {
        return task;
    }

    public void start() {
        // State 2 means a run is in progress, so a repeated start only logs and returns instead of
        // creating a second task.
        if (state == 2) {
            LOG.w(XorDecoder.decode(new byte[] {}, 65), XorDecoder.decode(new byte[] {}, 62));
            return;
        }
        // Assigned directly rather than through setState, so entering state 2 is neither reported
        // nor forwarded to UnionSdkController.
        state = 2;
        onPrecheck(true);
    }

    private void setState(int state) {
        this.state = state;
        UnionSdkController.getInstance().onServiceConnected(this.state);
        // The toast appears only for states 3 and 4, and only when Helpers.isVivoMobile() returns
        // false.
        if ((state==3 || state==4) && !Helpers.isVivoMobile()) {
            Toast.makeText(context, ApiConfig.getMessage(StringDecryptorKt.decryptFromBase64(new byte[] {}, 102)), Toast.LENGTH_SHORT).show();
        }
        HashMap<String, String> para = new HashMap<>();
        para.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 60), XorDecoder.decode(new byte[] {}, 227));
        // The state is sent as a decimal string, so state 5 is reported as "5".
        para.put(XorDecoder.decode(new byte[] {}, 129), String.valueOf(this.state));
        ReportHelper.reportWithDevice(para, context, type, context.getPackageName(), null);
    }

    public void onPrecheck(boolean valid) {
        LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 104), StringDecryptorKt.decryptFromBase64(new byte[] {}, 186) + valid);
        // A failed precheck ends the run with state 5 and never builds a task.
        if (!valid) {
            setState(5);
            return;
        }
        // Cancels the previous task so that only one task is ever active.
        if (task != null) {
            task.cancel();
        }
        // Pick the task implementation by the installed version of the target app
        String targetPackageName = StringDecryptorKt.decryptFromBase64(new byte[] {}, 104);
        int appVersionCode = Helpers.getAppVersionCode(context, targetPackageName);
        // For example, type 2 with version 550 gets the legacy task, while version 600 gets the
        // new one. A type other than 0 or 2 with any non-negative version also gets the new one.
        if (appVersionCode < 0) {
            useNewTask= false;
        }else {
            if (type == 0 && appVersionCode < 9) {
                useNewTask = false;
            } else if (type == 2 && appVersionCode < 600) {
                useNewTask = false;
            } else {
                useNewTask = true;
            }
        }

        // For this one host package, a version below 600 forces the legacy task whatever the type.
        if (context.getPackageName().equals(XorDecoder.decode(new byte[] {}, 103))
                && appVersionCode < 600) {
            useNewTask = false;
        }
        if (useNewTask){
            task = new PluginServiceConnector(context, appKey, type, appVersionCode, this);
            SdkStartupHelper.runDynamicEnvCheck(context);
        }else {
            task = new LegacyAuthTask(context, appKey, type, this);
            SdkStartupHelper.runDynamicEnvCheck(context);
        }
        task.start();
    }

    @Override
    public void onAuthResult(int state) {
        // A zero result keeps the task. Any other result drops it and calls SdkConfig enable()
        // before the state is published.
        if (state != 0) {
            task = null;
            SdkConfig.getInstance().enable();
        }
        setState(state);
    }
}
