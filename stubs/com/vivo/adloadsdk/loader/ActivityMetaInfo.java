// Stand-in for the ad-plugin SDK's receiver record (com.vivo.adloadsdk.loader, not in the source): a component name and its meta-data values.
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityMetaInfo extends ComponentInfo {
    public List<String> metaValues;

    public static ActivityMetaInfo fromActivityInfo(ActivityInfo info) {
        if (info == null || info.name == null) {
            return null;
        }
        ActivityMetaInfo meta = new ActivityMetaInfo();
        meta.name = info.name;
        if (info.metaData != null) {
            meta.metaValues = new ArrayList<>();
            for (String key : info.metaData.keySet()) {
                meta.metaValues.add(String.valueOf(info.metaData.get(key)));
            }
        }
        return meta;
    }

    @Override
    public String toString() {
        return name;
    }
}
