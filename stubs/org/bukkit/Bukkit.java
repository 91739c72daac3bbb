// Stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class Bukkit {
    static final List<Player> players = new ArrayList<>();
    static final Map<String, World> worlds = new HashMap<>();
    static org.bukkit.plugin.PluginManager pluginManager;
    static org.bukkit.scheduler.BukkitScheduler scheduler;

    public static Collection<? extends Player> getOnlinePlayers() { return players; }
    public static org.bukkit.plugin.PluginManager getPluginManager() { return pluginManager; }
    public static org.bukkit.scheduler.BukkitScheduler getScheduler() { return scheduler; }
    /**
     * This stub takes any size; Bukkit requires a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }
}
