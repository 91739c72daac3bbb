// Stand-in.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public boolean setOwningPlayer(org.bukkit.entity.Player owner) { this.owner = owner.getName(); return true; }
}
