// Stand-in for the union pay/login SDK's session store (com.vivo.unionsdk, not in the source): holds the last saved session.
package com.vivo.unionsdk;

import android.content.Context;

public final class SessionStore {
    private static SessionStore instance;
    private String session;

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public void saveSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }
}
