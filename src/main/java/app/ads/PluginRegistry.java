/*
 * Holds a shared list of plugin names, seeded with one entry when the class is first loaded.
 */
package app.ads;

import app.core.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {

    public static List<String> pluginNames = new ArrayList<>();

    static {
        pluginNames.add("p");
        AppComponent.getInstance().getConfig().getInt("dsp", 0);
    }
}
