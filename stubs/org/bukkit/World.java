// Stand-in.
package org.bukkit;

public class World {
    private final String name;
    private final Environment environment;
    private final WorldBorder border = new WorldBorder(this);

    public World(String name, Environment environment) { this.name = name; this.environment = environment; }
    public String getName() { return name; }
    public Environment getEnvironment() { return environment; }
    public WorldBorder getWorldBorder() { return border; }
    public boolean setSpawnLocation(Location location) { return true; }
    /**
     * This stub always gives 64, where Bukkit reads the terrain.
     */
    public int getHighestBlockYAt(int x, int z) { return 64; }
    public void spawnParticle(Particle particle, Location at, int count) { Bukkit.players.stream().filter(p -> p.getWorld() == this).forEach(p -> p.print("particle: " + particle + " at " + at)); }

    public enum Environment { NORMAL, NETHER, THE_END }
}
