// Stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(null, 36, "items"); }

    /**
     * Never returns Bukkit's leftovers; a full inventory throws here instead.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) contents[Arrays.asList(contents).indexOf(null)] = item.clone();
        return new HashMap<>();
    }

    public ItemStack getItemInMainHand() { return contents[0] != null ? contents[0] : new ItemStack(Material.AIR); }
}
