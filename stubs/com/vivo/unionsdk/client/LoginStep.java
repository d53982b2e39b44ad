// Stand-in for the union pay/login SDK's login step (com.vivo.unionsdk.client, not in the source): the login task it belongs to.
package com.vivo.unionsdk.client;

public class LoginStep {
    public final LoginTask loginTask;

    public LoginStep(LoginTask loginTask) {
        this.loginTask = loginTask;
    }
}
