// Stand-in.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, PersistentDataType<?, ?>> types = new HashMap<>();

    /**
     * Keeps only the type and drops the value, unlike Bukkit.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { types.put(key, type); }
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) { return types.get(key) == type; }
}
