package app.service;

import android.util.SparseArray;

import java.util.HashMap;

public interface ServiceRegistry {
    /**
     * Maps each service class to a SparseArray of instances keyed by int.
     */
    HashMap<Class, SparseArray<Object>> getServices();
}
