/*
 * Builds chest menus whose inventory holder is the menu itself, which lets EventManager route
 * clicks to it. The constructor puts each Item's stack in its slot and links the Item back, so a
 * click callback can reach the menu through getGUI. A click runs the callbacks of every Item at
 * the clicked slot.
 */
package me.cydenor.fluidapi;

import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.*;

public class FluidGUI implements InventoryHolder {

    private final Inventory inventory;
    private final Item[] items;

    private FluidGUI(Builder builder) {
        this.inventory = Bukkit.createInventory(this, builder.size, builder.title);
        this.items = builder.items;

        for (Item item : this.items) {
            item.gui = this;
            // An Item whose slot was never set sits at 0, so two such Items share slot 0: the
            // later stack is the one shown, and both callbacks run.
            this.inventory.setItem(item.slot, item.item);
        }
    }

    @Override
    public Inventory getInventory() { return inventory; }
    public void open(Player player) { player.openInventory(this.inventory); }

    public void close() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getOpenInventory().getTopInventory() == this.inventory)
                player.closeInventory();
        }
    }

    /**
     * Raw slots past the menu's size belong to the player's own inventory, and clicks outside the
     * window give -999, so neither matches an Item.
     */
    void click(Click click, int slot) {
        for (Item item : this.items) {
            if (item.slot == slot && item.onClick != null)
                item.onClick.accept(click, item);
        }
    }

    public record Click(Player getClicker, ClickType getClickType) { }

    public static class Item {

        private final ItemStack item;
        private int slot;
        private BiConsumer<Click, Item> onClick;
        private FluidGUI gui;

        public Item(ItemStack item) { this.item = item; }
        public Item slot(int slot) { this.slot = slot; return this; }
        public Item onClick(BiConsumer<Click, Item> onClick) { this.onClick = onClick; return this; }
        public FluidGUI getGUI() { return gui; }
    }

    public static class Builder {

        private String title;
        private int size;
        private Item[] items;

        public Builder title(String title) { this.title = title; return this; }
        public Builder size(int size) { this.size = size; return this; }
        public Builder items(Item... items) { this.items = items; return this; }
        public FluidGUI build() { return new FluidGUI(this); }
    }
}
