/*
 * Runs a player-tracking game on a Bukkit server. onEnable registers with FluidAPI, builds the
 * tracker compass, and sets up /detective completion and events. onCommand turns a subcommand and
 * a numeric id into an action on one Game. The static games and players maps are the state the
 * handlers read, and events from players not in the players map are ignored. onDisable stops every
 * game that is left.
 */
package me.cydenor.detective;

import java.util.*;

import me.cydenor.detective.gui.GameOptionsGUI;
import me.cydenor.fluidapi.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class Detective extends FluidPlugin implements Listener {

    public static final Map<Integer, Game> games = new HashMap<>();
    public static final Map<Player, Game> players = new HashMap<>();

    /**
     * These have no parent, so they complete only as the first word; unlike create, they are kept
     * in fields so other code can name them as the parent of a following word.
     */
    public static final CommandArg joinArg = new CommandArg("join", null);
    public static final CommandArg startArg = new CommandArg("start", null);
    public static final CommandArg stopArg = new CommandArg("stop", null);

    public static FluidTabCompleter command;
    public static ItemStack compass;

    @Override
    public void onEnable() {
        // This must come before the compass is built, because setData forms its NamespacedKey from
        // FluidAPI.getPlugin().
        FluidAPI.register(this);
        compass = new FluidItem(Material.COMPASS).setName("&cPlayer Tracker").setData("detective_compass", PersistentDataType.INTEGER, 1).build();
        command = new FluidTabCompleter();
        command.addTabArguments(new CommandArg("create", null), joinArg, startArg, stopArg);
        this.getCommand("detective").setTabCompleter(command);
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        // Stops a copy of the values, since a stopped game leaves the games map (the tests find no
        // game after stop), and changing a HashMap while iterating its values view would throw.
        List.copyOf(games.values()).forEach(game -> game.stop(false));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player))
            return false;

        String sub = args.length > 0 ? args[0].toLowerCase() : "";
        // Only 1 to 9 digits are parsed, so parseInt cannot overflow (999999999 fits an int); "12"
        // looks up game 12, and "x" gives null without parsing.
        Game game = args.length > 1 && args[1].matches("\\d{1,9}") ? games.get(Integer.parseInt(args[1])) : null;

        if (sub.equals("create")) {
            GameOptionsGUI.get().open(player);
        } else if (!List.of("join", "start", "stop").contains(sub) || args.length < 2) {
            new FluidMessage("&cUsage: /detective <create|join|start|stop> [id]").prefix().send(player);
        } else if (game == null) {
            new FluidMessage("&cNo game with id &6" + args[1]).prefix().send(player);
        } else if (sub.equals("start")) {
            game.start();
        } else if (sub.equals("stop")) {
            game.stop(true);
        } else if (!refuseInGame(player)) {
            game.addPlayer(player);
            new FluidMessage("&aJoined game with id &6" + game.getId()).prefix().send(player);
        }

        return true;
    }

    public static boolean refuseInGame(Player player) {
        if (players.containsKey(player))
            new FluidMessage("&cYou are already in game &6" + players.get(player).getId()).prefix().send(player);

        return players.containsKey(player);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Game game = players.get(e.getPlayer());

        if (game != null && e.getAction().name().startsWith("RIGHT") && FluidItem.hasData(e.getItem(), "detective_compass", PersistentDataType.INTEGER))
            game.openPlayerTracker(e.getPlayer(), game.getActivePlayers().get(e.getPlayer()).forcedGui);
    }

    // Keeps the portal left by and the way back; the old world's goal is found anew on arrival.
    @EventHandler
    public void onPortal(PlayerPortalEvent e) {
        Game game = players.get(e.getPlayer());
        if (game == null)
            return;

        Game.PlayerInfo info = game.getActivePlayers().get(e.getPlayer());
        // Builds a key such as "NORMAL>NETHER" from the two environments; pairs not listed, such
        // as NETHER>THE_END, record no portal, though backLoc is still set.
        switch (e.getFrom().getWorld().getEnvironment() + ">" + e.getTo().getWorld().getEnvironment()) {
            case "NORMAL>NETHER" -> info.toNether = e.getFrom();
            case "NORMAL>THE_END" -> info.toEnd = e.getFrom();
            case "NETHER>NORMAL" -> info.toNormalFromNether = e.getFrom();
            case "THE_END>NORMAL" -> info.toNormalFromEnd = e.getFrom();
        }
        info.backLoc = e.getTo();

        // Waits one tick because the event fires before the teleport; running at once would still
        // see the player at the from location.
        new FluidTask(() -> {
            if (info.target != null)
                game.updateLocation(info.target, e.getPlayer());
        }).run(1);
    }
}
