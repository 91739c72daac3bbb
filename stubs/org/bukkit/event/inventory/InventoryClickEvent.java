// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public record InventoryClickEvent(Inventory getInventory, HumanEntity getWhoClicked, int getRawSlot, ClickType getClick) implements org.bukkit.event.Event {
    public void setCancelled(boolean cancel) { }
}
