// Stand-in.
package org.bukkit;

public enum Particle { DAMAGE_INDICATOR }
