// Stand-in for the ad-plugin SDK's activity record (com.vivo.adloadsdk.loader, not in the source): holds what an ActivityInfo says of a plugin activity.
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;

public class ActivityComponent extends ComponentInfo {
    public int launchMode;
    public int theme;
    public int softInputMode;
    public int configChanges;
    public int screenOrientation;
    public String processName;

    public static ActivityComponent fromActivityInfo(ActivityInfo info) {
        ActivityComponent component = new ActivityComponent();
        component.name = info.name;
        component.launchMode = info.launchMode;
        component.theme = info.theme;
        component.softInputMode = info.softInputMode;
        component.configChanges = info.configChanges;
        component.screenOrientation = info.screenOrientation;
        component.processName = info.processName;
        return component;
    }

    @Override
    public String toString() {
        return name;
    }
}
