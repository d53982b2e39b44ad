/*
 * Resolves an interface to a lazily created implementation: get matches the interface name against
 * IMPLS, builds the named class once by reflection and caches the result per type.
 */
package app.service;

import android.util.SparseArray;

import java.util.HashMap;

public class ServiceProvider implements ServiceRegistry {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    private static final String[][] IMPLS = {
            {"listener.LoadListener", "app.sdk.feature.lifecycle.LifecycleServiceImpl"},
            {"listener.MediaListener2", "app.ads.service.AdServiceImpl"},
            {"listener.PlayerListener", "app.core.web.WebBridge"},
            {"app.core.sdk.common.api.service.PayService", "app.core.channel.vivo.pay.PayServiceImpl"},
    };

    private final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }

    public synchronized <T> T get(Class<T> type) {
        SparseArray<Object> instances = services.get(type);
        if (instances == null) {
            instances = new SparseArray<>();
            for (String[] impl : IMPLS) {
                if (impl[0].equals(type.getName())) {
                    try {
                        // Needs a public no-argument constructor; any failure is swallowed,
                        // leaving the array empty so get returns null.
                        instances.put(0, Class.forName(impl[1]).newInstance());
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Empty results are cached too, so a failed type is not tried again and keeps
            // returning null.
            services.put(type, instances);
        }
        return instances.size() == 0 ? null : type.cast(instances.valueAt(0));
    }
}
