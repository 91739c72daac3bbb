// Stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public record PlayerPortalEvent(Player getPlayer, Location getFrom, Location getTo) { }
