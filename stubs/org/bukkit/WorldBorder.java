// Stand-in.
package org.bukkit;

public class WorldBorder {
    private final World world;
    private Location center;
    private double size;

    WorldBorder(World world) { this.world = world; reset(); }
    public void reset() { center = new Location(world, 0, 0, 0); size = 59999968; }
    public Location getCenter() { return center.clone(); }
    public void setCenter(Location at) { center = new Location(world, at.getX(), 0, at.getZ()); }
    public double getSize() { return size; }
    public void setSize(double size) { this.size = size; }
    public String toString() { return size + " at " + center; }
}
