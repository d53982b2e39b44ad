/*
 * Covers two things. AccountManager turns notifyLoginResult(code, account, extra) into
 * VivoAccountCallback calls on the callback registered for an activity. ConfigManager stores an
 * account under a package name. The first test feeds four results in order and reads the recorded
 * list. The second registers, looks up and unregisters an account for the app's own package.
 */
package com.vivo.unionsdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    @Test
    public void loginResultCodesReachTheRegisteredCallback() {
        AccountManager manager = AccountManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), new VivoConfigInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> results = new ArrayList<>();
        manager.registerCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String token) {
                results.add("login " + name + " " + openId + " " + token);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                results.add("cancel");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                results.add("logout " + code);
            }
        });

        // The expected list shows the mapping. Code 0 without an account gives cancel, and code 2
        // gives logout with the third argument, 7. Code 1 gives cancel, and code 0 with an account
        // gives login.
        manager.notifyLoginResult(0, null, 0);
        manager.notifyLoginResult(2, null, 7);
        manager.notifyLoginResult(1, null, 0);
        QueryParams account = new QueryParams();
        account.setOpenId("open-1");
        account.setToken("session");
        account.setUserName("user-1");
        // The login callback receives the account's user name, openId and token in that order,
        // giving "login user-1 open-1 session".
        manager.notifyLoginResult(0, account, 0);

        assertEquals("[cancel, logout 7, cancel, login user-1 open-1 session]", results.toString());
    }

    @Test
    public void aLoggedInAccountIsFoundUnderTheOwnPackage() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().init(app);
        QueryParams account = new QueryParams();
        account.setOpenId("open-1");

        ConfigManager.getInstance().register(app.getPackageName(), account, null);
        // Looked up before unregister, so found is the registered entry.
        QueryParams found = ConfigManager.getInstance().findByPackage(app.getPackageName());
        ConfigManager.getInstance().unregister(app.getPackageName(), 0);

        // assertSame checks identity, so a copy with equal fields would fail.
        assertSame(account, found);
    }
}
