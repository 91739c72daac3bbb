// Stand-in.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public boolean setOwningPlayer(org.bukkit.OfflinePlayer owner) { this.owner = owner.getName(); return true; }
    public String toString() { return super.toString() + " (head of " + owner + ")"; }
}
