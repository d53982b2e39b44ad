// Stand-in for the union pay/login SDK's declared-manifest registry (com.vivo.unionsdk.check, not in the source): lists of the components and names the declaration file gives.
package com.vivo.unionsdk.check;

import java.util.ArrayList;

public class ComponentRegistry {
    private final ArrayList<ActivityComponent> activities = new ArrayList<>();
    private final ArrayList<ActivityComponent> activityAliases = new ArrayList<>();
    private final ArrayList<ActivityComponent> inactiveActivities = new ArrayList<>();
    private final ArrayList<ComponentEntry> services = new ArrayList<>();
    private final ArrayList<ActivityComponent> receivers = new ArrayList<>();
    private final ArrayList<ComponentEntry> providers = new ArrayList<>();
    private final ArrayList<MetaDataSpec> metaDataSpecs = new ArrayList<>();
    private final ArrayList<String> primaryResources = new ArrayList<>();
    private final ArrayList<String> secondaryResources = new ArrayList<>();
    private final ArrayList<String> tertiaryResources = new ArrayList<>();

    public void addActivity(ActivityComponent item) {
        activities.add(item);
    }

    public ArrayList<ActivityComponent> getActivities() {
        return activities;
    }

    public void addAuxiliaryActivity(ActivityComponent item) {
        activityAliases.add(item);
    }

    public ArrayList<ActivityComponent> getActivityAliases() {
        return activityAliases;
    }

    public void addInactiveActivity(ActivityComponent item) {
        inactiveActivities.add(item);
    }

    public ArrayList<ActivityComponent> getInactiveActivities() {
        return inactiveActivities;
    }

    public void addInactiveComponent(ComponentEntry item) {
        services.add(item);
    }

    public ArrayList<ComponentEntry> getServices() {
        return services;
    }

    public ArrayList<ActivityComponent> getReceivers() {
        return receivers;
    }

    public void addComponent(ComponentEntry item) {
        providers.add(item);
    }

    public ArrayList<ComponentEntry> getProviders() {
        return providers;
    }

    public void addMetaData(MetaDataSpec item) {
        metaDataSpecs.add(item);
    }

    public ArrayList<MetaDataSpec> getMetaDataSpecs() {
        return metaDataSpecs;
    }

    public void addEntryName(String item) {
        primaryResources.add(item);
    }

    public ArrayList<String> getPrimaryResources() {
        return primaryResources;
    }

    public void addExtraName(String item) {
        secondaryResources.add(item);
    }

    public ArrayList<String> getSecondaryResources() {
        return secondaryResources;
    }

    public void addOptionalName(String item) {
        tertiaryResources.add(item);
    }

    public ArrayList<String> getTertiaryResources() {
        return tertiaryResources;
    }
}
