/*
 * Wraps an ItemStack for chained edits to its name and plugin-keyed persistent data, which build
 * writes back onto the stack; hasData checks such a key on any stack, and Head makes a player
 * skull.
 */
package me.cydenor.fluidapi;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.*;
import org.bukkit.persistence.PersistentDataType;

public class FluidItem {

    private final ItemStack item;
    protected final ItemMeta meta;

    /**
     * getItemMeta returns a copy, so no edit shows on the stack until build calls setItemMeta.
     */
    public FluidItem(Material material) { this.item = new ItemStack(material); this.meta = this.item.getItemMeta(); }
    public FluidItem setName(String name) { this.meta.setDisplayName(FluidMessage.colour(name)); return this; }

    public <T> FluidItem setData(String key, PersistentDataType<?, T> type, T value) {
        this.meta.getPersistentDataContainer().set(new NamespacedKey(FluidAPI.getPlugin(), key), type, value);
        return this;
    }

    public ItemStack build() { this.item.setItemMeta(this.meta); return item; }

    public static boolean hasData(ItemStack item, String key, PersistentDataType<?, ?> type) {
        // A null stack, or one without meta, gives false; the key is namespaced by the plugin,
        // matching what setData wrote.
        return item != null && item.hasItemMeta()
            && item.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(FluidAPI.getPlugin(), key), type);
    }

    public static void addEnchantGlow(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.setEnchantmentGlintOverride(true);
        item.setItemMeta(meta);
    }

    public static class Head extends FluidItem {

        public Head(Player player) { super(Material.PLAYER_HEAD); ((SkullMeta) this.meta).setOwningPlayer(player); }
    }
}
