// Stand-in for the ad-plugin SDK's component base (com.vivo.adloadsdk.loader, not in the source): a named component.
package com.vivo.adloadsdk.loader;

public class ComponentInfo {
    public String name;
}
