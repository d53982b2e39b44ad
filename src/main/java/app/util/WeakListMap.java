/*
 * Maps each key to a list of weak references, so stored values can be collected while still
 * registered. addValue appends, removeValue drops matching entries, and getValues returns the live
 * values while pruning cleared references. All three methods lock on the instance, so they can be
 * called from several threads.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakListMap<K, V> {
    public Map<K, List<WeakReference<V>>> listeners;

    public WeakListMap() {
        listeners = new HashMap<K, List<WeakReference<V>>>();
    }

    public void removeValue(String key, V listener) {
        synchronized (this) {
            List<WeakReference<V>> weakListenerList = listeners.get(key);
            if (weakListenerList != null) {
                Iterator<WeakReference<V>> iterator = weakListenerList.iterator();
                while (iterator.hasNext()) {
                    WeakReference<V> weakListener = iterator.next();
                    // The identity comparison removes every entry that refers to this exact
                    // object, duplicates included. Cleared references are left in place for
                    // getValues to prune.
                    if (weakListener.get() == listener) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void addValue(K key, V listener) {
        synchronized (this) {
            List<WeakReference<V>> weakListenerList = listeners.get(key);
            if (weakListenerList == null) {
                weakListenerList = new ArrayList<WeakReference<V>>();
                listeners.put(key, weakListenerList);
            }
            // There is no duplicate check, so adding the same value twice stores two references
            // and getValues then returns it twice.
            weakListenerList.add(new WeakReference<V>(listener));
        }
    }

    public Collection<V> getValues(K key) {
        synchronized (this) {
            List<WeakReference<V>> weakListenerList = listeners.get(key);

            if (weakListenerList == null || weakListenerList.isEmpty()) {
                // An absent or empty list yields an immutable empty list, not a new one.
                return Collections.emptyList();
            }

            Iterator<WeakReference<V>> iterator = weakListenerList.iterator();
            // The result is a new list of strong references, so the values stay reachable while
            // the caller uses it.
            List<V> resultListeners = new ArrayList<V>();
            while (iterator.hasNext()) {
                WeakReference<V> weakListener = iterator.next();
                V listener = weakListener.get();
                if (listener != null) {
                    resultListeners.add(listener);
                } else {
                    iterator.remove();
                }
            }

            // A key whose values were all collected is removed; for example, if both entries have
            // been cleared, the result is empty and the key is gone.
            if (resultListeners.isEmpty()) {
                listeners.remove(key);
            }

            return resultListeners;
        }
    }
}
