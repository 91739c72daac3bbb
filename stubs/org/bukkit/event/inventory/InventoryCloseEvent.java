// Stand-in.
package org.bukkit.event.inventory;

public record InventoryCloseEvent(org.bukkit.inventory.Inventory getInventory, org.bukkit.entity.HumanEntity getPlayer) implements org.bukkit.event.Event { }
