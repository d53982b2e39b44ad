// Stand-in for the union pay/login SDK's manifest component record (com.vivo.unionsdk.check, not in the source): a named component.
package com.vivo.unionsdk.check;

public class ComponentEntry {
    private final String name;
    private int resourceId;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
