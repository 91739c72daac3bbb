// Stand-in.
package org.bukkit;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockZ() { return (int) Math.floor(z); }
    /**
     * Bukkit reads the real block; this stub gives AIR from y 65 up and STONE below.
     */
    public org.bukkit.block.Block getBlock() { return new org.bukkit.block.Block(y >= 65 ? Material.AIR : Material.STONE); }
    public Location clone() { return new Location(world, x, y, z); }
    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public String toString() { return String.format("%s %.1f %.1f %.1f", world.getName(), x, y, z); }

    public double distance(Location o) {
        if (o.world != world) throw new IllegalArgumentException("Different worlds");
        return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);
    }
}
