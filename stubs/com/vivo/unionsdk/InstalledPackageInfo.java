// Stand-in for the union pay/login SDK's installed-package components (com.vivo.unionsdk, not in the source): components and meta-data by name.
package com.vivo.unionsdk;

import android.os.Bundle;
import com.vivo.unionsdk.check.ActivityComponent;
import com.vivo.unionsdk.check.ComponentEntry;
import java.util.HashMap;
import java.util.Map;

public class InstalledPackageInfo {
    private final Map<String, ActivityComponent> activityMap = new HashMap<>();
    private final Map<String, ActivityComponent> receiverMap = new HashMap<>();
    private final Map<String, ComponentEntry> serviceMap = new HashMap<>();
    private final Map<String, ComponentEntry> providerMap = new HashMap<>();
    private Bundle metaData;

    public void addInnerComponent(ComponentEntry component) {
        if (component instanceof ActivityComponent) {
            activityMap.put(component.getName(), (ActivityComponent) component);
        } else {
            serviceMap.put(component.getName(), component);
        }
    }

    public void addComponent(ComponentEntry component) {
        if (component instanceof ActivityComponent) {
            receiverMap.put(component.getName(), (ActivityComponent) component);
        } else {
            providerMap.put(component.getName(), component);
        }
    }

    public Map<String, ActivityComponent> getActivityMap() {
        return activityMap;
    }

    public Map<String, ActivityComponent> getReceiverMap() {
        return receiverMap;
    }

    public Map<String, ComponentEntry> getServiceMap() {
        return serviceMap;
    }

    public Map<String, ComponentEntry> getProviderMap() {
        return providerMap;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }
}
