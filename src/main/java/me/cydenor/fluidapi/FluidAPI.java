/*
 * Holds the plugin passed to register, which also initializes EventManager; getPlugin returns null
 * until register runs.
 */
package me.cydenor.fluidapi;

public class FluidAPI {

    private static FluidPlugin plugin;

    public static void register(FluidPlugin plugin) {
        FluidAPI.plugin = plugin;
        EventManager.init();
    }

    public static FluidPlugin getPlugin() {
        return plugin;
    }
}
