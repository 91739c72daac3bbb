// Stand-in.
package org.bukkit.inventory;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

/**
 * Has no amount and keeps Object equality, unlike Bukkit, whose stacks compare type, amount and
 * meta.
 */
public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }
    public boolean hasItemMeta() { return meta != null; }
    public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }

    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        return type == Material.COMPASS ? new CompassMeta() : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public ItemStack clone() { ItemStack copy = new ItemStack(type); if (meta != null) copy.setItemMeta(meta); return copy; }

    public String toString() {
        return meta == null || meta.getDisplayName() == null ? type.name() : ChatColor.stripColor(meta.getDisplayName()) + meta;
    }
}
