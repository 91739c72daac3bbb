// Stand-in.
package org.bukkit.inventory;

import org.bukkit.entity.*;

public record InventoryView(HumanEntity getPlayer, Inventory getTopInventory) {
    public void close() { ((Player) getPlayer).closeInventory(); }
}
