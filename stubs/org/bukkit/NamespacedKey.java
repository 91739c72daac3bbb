// Stand-in.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {
    /**
     * Unlike Bukkit, the key is neither lowercased nor checked here.
     */
    public NamespacedKey(org.bukkit.plugin.Plugin plugin, String key) { this(plugin.getName().toLowerCase(), key); }
}
