// Stand-in for the union pay/login SDK's init options (com.vivo.unionsdk.open, not in the source): holds them and copies them to and from a string map.
package com.vivo.unionsdk.open;

import java.util.Map;

public class VivoConfigInfo {
    private int appType = 1;
    private boolean passPrivacy;
    private boolean selfCheck;
    private String processName;
    private InitCallback initCallback;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void appendToMap(Map<String, String> map) {
        map.put("appType", String.valueOf(appType));
        map.put("passPrivacy", String.valueOf(passPrivacy));
        map.put("selfCheck", String.valueOf(selfCheck));
        if (processName != null) {
            map.put("processName", processName);
        }
    }

    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        try {
            appType = Integer.parseInt(map.get("appType"));
        } catch (NumberFormatException e) {
        }
        passPrivacy = Boolean.parseBoolean(map.get("passPrivacy"));
        selfCheck = Boolean.parseBoolean(map.get("selfCheck"));
        processName = map.get("processName");
    }
}
