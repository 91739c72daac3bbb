// Stand-in for the server: see the README.
package org.bukkit;

import java.io.*;
import java.util.*;
import net.wesjd.anvilgui.AnvilGUI;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost {
    public static void main(String[] args) throws Exception { run(new BufferedReader(new InputStreamReader(System.in))); }

    public static void run(BufferedReader input) throws Exception {
        Bukkit.players.clear();
        Bukkit.worlds.clear();
        for (String name : List.of("world", "world_nether", "world_the_end")) Bukkit.worlds.put(name, new World(name, World.Environment.values()[Bukkit.worlds.size()]));
        Bukkit.pluginManager = new org.bukkit.plugin.PluginManager();
        Bukkit.scheduler = new org.bukkit.scheduler.BukkitScheduler();
        Map<String, String> yml = new org.yaml.snakeyaml.Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        for (String line; (line = input.readLine()) != null; ) {
            try {
                play(plugin, line.split(" ", -1));
            } catch (RuntimeException ex) {
                System.out.println("Error: " + ex);
            }
        }
        plugin.onDisable();
    }

    private static void play(JavaPlugin plugin, String[] w) {
        if (w[0].equals("tick")) {
            for (int i = Integer.parseInt(w[1]); i > 0; i--) Bukkit.scheduler.tick();
        } else if (w[0].equals("player")) {
            Bukkit.players.add(new Player(w[1], new Location(Bukkit.worlds.get("world"), 0, 65, 0)));
        } else {
            Player p = Bukkit.players.stream().filter(player -> player.getName().equals(w[0])).findFirst().orElseThrow();
            String[] rest = Arrays.copyOfRange(w, 2, w.length);
            switch (w[1]) {
                case "tab" -> p.print("tab: " + plugin.getCommand(w[2].substring(1)).tabComplete(p, w[2], Arrays.copyOfRange(w, 3, w.length)));
                case "click" -> call(new InventoryClickEvent(p.getOpenInventory().getTopInventory(), p, Integer.parseInt(w[2]), ClickType.valueOf(w.length > 3 ? w[3] : "LEFT")));
                case "type" -> ((AnvilGUI) p.getOpenInventory().getTopInventory().getHolder()).complete(p, String.join(" ", rest));
                case "close" -> p.closeInventory();
                case "use" -> call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInMainHand()));
                case "tp" -> p.teleport(at(w.length > 5 ? w[5] : p.getWorld().getName(), w, 2));
                case "portal" -> {
                    PlayerPortalEvent event = new PlayerPortalEvent(p, p.getLocation(), at(w[2], w, 3));
                    call(event);
                    p.teleport(event.getTo());
                }
                case "health" -> p.setHealth(Double.parseDouble(w[2]));
                case "show" -> p.print(p);
                // The false result is dropped; a server would send the command's usage.
                default -> plugin.getCommand(w[1].substring(1)).execute(p, w[1], rest);
            }
        }
    }

    private static void call(Object event) { Bukkit.pluginManager.callEvent(event); }

    private static Location at(String world, String[] w, int i) {
        return new Location(Bukkit.worlds.get(world), Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
    }
}
