// Stand-in.
package org.bukkit;

/** Flat: solid up to y 64, air above. */
public class World {
    private final String name;
    private final Environment environment;
    private final WorldBorder border = new WorldBorder(this);
    private Location spawn;

    public World(String name, Environment environment) { this.name = name; this.environment = environment; }
    public String getName() { return name; }
    public Environment getEnvironment() { return environment; }
    public WorldBorder getWorldBorder() { return border; }
    public boolean setSpawnLocation(Location location) { spawn = location; return true; }
    public int getHighestBlockYAt(int x, int z) { return 64; }

    public enum Environment { NORMAL, NETHER, THE_END }
}
