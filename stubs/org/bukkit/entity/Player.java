// Stand-in.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location, compassTarget;
    private double health = 20;
    private Inventory open;
    private String actionbar;

    public Player(String name, Location location) { this.name = name; this.location = location; }
    public void print(Object text) { System.out.println(name + " " + ChatColor.stripColor(text.toString())); }
    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    public boolean teleport(Location to) { location = to.clone(); return true; }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    /**
     * Ignored here; Bukkit sets the hunger level.
     */
    public void setFoodLevel(int food) { }
    public PlayerInventory getInventory() { return inventory; }
    public void setCompassTarget(Location target) { compassTarget = target.clone(); }
    public InventoryView getOpenInventory() { return new InventoryView(this, open != null ? open : inventory); }
    public void sendMessage(String message) { print("chat: " + message); }
    /**
     * The fade and stay ticks are ignored, unlike Bukkit.
     */
    public void sendTitle(String title, String subtitle, int in, int stay, int out) { print("title: " + title + " / " + subtitle); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { print("sound: " + sound); }
    public Spigot spigot() { return new Spigot(); }
    public String toString() { return "at " + location + ", health " + health + ", compass " + compassTarget + ", " + inventory + ", border " + getWorld().getWorldBorder(); }

    public InventoryView openInventory(Inventory inventory) { closeInventory(); print("opened " + (open = inventory)); return getOpenInventory(); }

    public void closeInventory() {
        if (open == null) return;
        print("closed " + open.getTitle());
        InventoryCloseEvent event = new InventoryCloseEvent(open, this);
        open = null;
        Bukkit.getPluginManager().callEvent(event);
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... text) {
            // A repeat of the last action bar text is dropped here, where Bukkit sends every one.
            if (!BaseComponent.toPlainText(text).equals(actionbar)) print("actionbar: " + (actionbar = BaseComponent.toPlainText(text)));
        }
    }
}
