// Stand-in for the union pay/login SDK's login task (com.vivo.unionsdk.client, not in the source): hands the login over to the web login page on the main thread.
package com.vivo.unionsdk.client;

import android.app.Activity;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

public class LoginTask extends SafetyTask {
    public final BaseSdkClient client;
    public final Activity activity;

    public LoginTask(BaseSdkClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        ThreadUtils.runOnUiThread(new LoginPromptTask(new LoginStep(this)));
    }
}
