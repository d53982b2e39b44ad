/*
 * Holds a per-class map of SparseArray instances, empty at construction; getServices returns the
 * live map itself.
 */
package app.registry;

import android.util.SparseArray;

import java.util.HashMap;

public class ServiceRegistry implements app.service.ServiceRegistry {
    private final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }
}
