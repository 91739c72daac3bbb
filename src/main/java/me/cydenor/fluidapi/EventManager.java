package me.cydenor.fluidapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EventManager implements Listener {

    static void init() {
        Bukkit.getPluginManager().registerEvents(new EventManager(), FluidAPI.getPlugin());
    }

    /**
     * A click in a FluidGUI takes no item; it goes to the Item in that slot.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory() != null && e.getInventory().getHolder() instanceof FluidGUI gui) {
            e.setCancelled(true);
            gui.click(new FluidGUI.Click((Player) e.getWhoClicked(), e.getClick()), e.getRawSlot());
        }
    }
}
