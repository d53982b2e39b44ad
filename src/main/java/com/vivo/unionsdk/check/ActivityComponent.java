/*
 * Holds one activity's parsed manifest data: its name (kept by ComponentEntry), its theme resource
 * id and its intent filters. PluginInfoLoader.addActivities creates one of these for each parsed
 * activity, sets the theme, then adds the filters one by one.
 */
package com.vivo.unionsdk.check;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityComponent extends ComponentEntry {
    private int theme;
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();

    public ActivityComponent(String activityName) {
        super(activityName);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this component's
     * filters.
     */
    public ArrayList<IntentFilter> getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    @Override
    public String toString() {
        String name = getName();
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 41) + name + StringDecryptorKt.decryptFromBase64(new byte[]{}, 60) + intentFilters + XorDecoder.decode(new byte[]{}, 51);
    }

    public void addIntentFilter(IntentFilter filter) {
        if (filter != null) {
            intentFilters.add(filter);
        }
    }
}
