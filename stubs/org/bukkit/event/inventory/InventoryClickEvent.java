// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public record InventoryClickEvent(Inventory getInventory, Player getWhoClicked, int getRawSlot, ClickType getClick) {
    /**
     * Empty here, unlike Bukkit, where cancelling stops the click.
     */
    public void setCancelled(boolean cancel) { }
}
