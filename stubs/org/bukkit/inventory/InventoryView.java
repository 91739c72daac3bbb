// Stand-in.
package org.bukkit.inventory;

public record InventoryView(org.bukkit.entity.Player getPlayer, Inventory getTopInventory) {
    public void close() { getPlayer.closeInventory(); }
}
