// Stand-in for AnvilGUI: ConsoleHost hands complete the text typed.
package net.wesjd.anvilgui;

import java.util.function.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class AnvilGUI implements Listener, InventoryHolder {
    private final Builder builder;
    private final Inventory inventory;
    private boolean open = true;

    private AnvilGUI(Builder builder, Player player) {
        this.builder = builder;
        // A plain three-slot inventory stands in for the anvil window that the library opens.
        inventory = Bukkit.createInventory(this, 3, builder.title);
        inventory.setItem(0, builder.itemLeft);
        Bukkit.getPluginManager().registerEvents(this, builder.plugin);
        player.openInventory(inventory);
    }

    public Inventory getInventory() { return inventory; }

    public void complete(Player player, String text) {
        Response response = builder.complete.apply(player, text);
        open = response.text != null;
        if (open) player.print("anvil: " + response.text);
        else player.openInventory(response.inventory);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (open && e.getInventory() == inventory) {
            open = false;
            builder.close.accept(e.getPlayer());
        }
    }

    public static class Builder {
        private org.bukkit.plugin.Plugin plugin;
        private String title;
        private ItemStack itemLeft;
        private Consumer<Player> close;
        private BiFunction<Player, String, Response> complete;

        public Builder plugin(org.bukkit.plugin.Plugin plugin) { this.plugin = plugin; return this; }
        public Builder title(String title) { this.title = title; return this; }
        public Builder itemLeft(ItemStack item) { itemLeft = item; return this; }
        public Builder onClose(Consumer<Player> close) { this.close = close; return this; }
        public Builder onComplete(BiFunction<Player, String, Response> complete) { this.complete = complete; return this; }
        public AnvilGUI open(Player player) { return new AnvilGUI(this, player); }
    }

    public record Response(String text, Inventory inventory) {
        public static Response text(String text) { return new Response(text, null); }
        public static Response openInventory(Inventory inventory) { return new Response(null, inventory); }
    }
}
