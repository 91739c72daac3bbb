// Stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
    private Location lodestone;

    /**
     * Null throws here, though Bukkit accepts null to clear the lodestone.
     */
    public void setLodestone(Location lodestone) { this.lodestone = lodestone.clone(); }
    public String toString() { return super.toString() + (lodestone == null ? "" : " -> " + lodestone); }
}
