// Stand-in for the ad SDK's installed-app status lookup: every package answers as absent (0).
package app.download.status;

import android.content.Context;

public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus(Context context, String packageName) {
        return 0;
    }
}
