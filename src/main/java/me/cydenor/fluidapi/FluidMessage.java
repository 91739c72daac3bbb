/*
 * Holds text with & colour codes and sends it to players or other command senders. Every send
 * overload ends in the CommandSender array version, which calls deliver once per recipient. Title
 * and Actionbar override only deliver, so they keep prefix and all the overloads but pass over
 * senders that are not players.
 */
package me.cydenor.fluidapi;

import java.util.Collection;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FluidMessage implements MessageBase {

    protected String text;

    public FluidMessage(String text) { this.text = text; }
    /**
     * &r resets the colour so the text's own codes start clean; with the plugin named Detective,
     * "Hi" becomes "[Detective] Hi" once coloured, and each further call adds another prefix.
     */
    public FluidMessage prefix() { this.text = "&8[&6" + FluidAPI.getPlugin().getName() + "&8] &r" + this.text; return this; }
    static String colour(String text) { return ChatColor.translateAlternateColorCodes('&', text); }
    protected void deliver(CommandSender sender) { sender.sendMessage(colour(this.text)); }

    /**
     * Any preset at all sends to every online player; a call with no presets sends to nobody.
     */
    @Override
    public FluidMessage send(Preset... presets) { return this.send(presets.length > 0 ? Bukkit.getOnlinePlayers().toArray(new Player[0]) : new Player[0]); }

    /**
     * The cast is legal array covariance because Player is a CommandSender, and it does not copy
     * the array.
     */
    @Override
    public FluidMessage send(Player... players) { return this.send((CommandSender[]) players); }

    @Override
    public FluidMessage send(Collection<Player> players) { return this.send(players.toArray(new Player[0])); }

    @Override
    public FluidMessage send(CommandSender... senders) {
        for (CommandSender sender : senders)
            this.deliver(sender);
        return this;
    }

    public enum Preset {
        ALL
    }

    public static class Title extends FluidMessage {

        private final String subtitle;
        private int in = 10, stay = 70, out = 20;

        public Title(String title, String subtitle) { super(title); this.subtitle = subtitle; }
        public Title in(int ticks) { this.in = ticks; return this; }
        public Title stay(int ticks) { this.stay = ticks; return this; }
        public Title out(int ticks) { this.out = ticks; return this; }

        @Override
        protected void deliver(CommandSender sender) {
            if (sender instanceof Player player)
                player.sendTitle(colour(this.text), colour(this.subtitle), this.in, this.stay, this.out);
        }
    }

    public static class Actionbar extends FluidMessage {

        public Actionbar(String text) { super(text); }

        @Override
        protected void deliver(CommandSender sender) {
            if (sender instanceof Player player)
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(colour(this.text)));
        }
    }
}
