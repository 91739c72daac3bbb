/*
 * Contract for message types that can be sent to presets, players, a player collection or command
 * senders, each returning a MessageBase.
 */
package me.cydenor.fluidapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

interface MessageBase {

    List<Player> receivers = new ArrayList<>();

    MessageBase send(FluidMessage.Preset... presets);

    MessageBase send(Player... players);

    MessageBase send(Collection<Player> players);

    MessageBase send(CommandSender... senders);
}
