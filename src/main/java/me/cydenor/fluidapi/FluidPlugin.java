/*
 * An empty JavaPlugin subclass for plugins built on this library to extend.
 */
package me.cydenor.fluidapi;

public abstract class FluidPlugin extends org.bukkit.plugin.java.JavaPlugin {
}
