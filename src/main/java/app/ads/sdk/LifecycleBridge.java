/*
 * Keeps a private LifecycleOwner passed in at construction and never exposes it.
 */
package app.ads.sdk;

import androidx.lifecycle.LifecycleOwner;

public class LifecycleBridge {
    private final LifecycleOwner owner;

    public LifecycleBridge(LifecycleOwner owner) {
        this.owner = owner;
    }
}
