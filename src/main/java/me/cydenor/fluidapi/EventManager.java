/*
 * Cancels each click in an inventory held by a FluidGUI, so menu items cannot be taken, and passes
 * the clicker, click type and raw slot to that menu; init needs FluidAPI's plugin set first.
 */
package me.cydenor.fluidapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EventManager implements Listener {

    static void init() { Bukkit.getPluginManager().registerEvents(new EventManager(), FluidAPI.getPlugin()); }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getHolder() instanceof FluidGUI gui) {
            e.setCancelled(true);
            gui.click(new FluidGUI.Click((Player) e.getWhoClicked(), e.getClick()), e.getRawSlot());
        }
    }
}
