// Stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    protected final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title) { this.holder = holder; this.title = title; contents = new ItemStack[size]; }
    public InventoryHolder getHolder() { return holder; }
    public String getTitle() { return title; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }
    public ItemStack[] getContents() { return contents.clone(); }
    public void clear() { Arrays.fill(contents, null); }
    /**
     * This stub's ItemStack keeps Object equality, so only that very stack is removed, not
     * Bukkit's equal stacks.
     */
    public void remove(ItemStack item) { Arrays.asList(contents).replaceAll(old -> item.equals(old) ? null : old); }

    public String toString() {
        String text = title + ":";
        for (int i = 0; i < contents.length; i++) if (contents[i] != null) text += " [" + i + "] " + contents[i];
        return text;
    }
}
