/*
 * Builds a single-row, nine-slot menu once and caches it in a static field, so every caller of get
 * shares the same instance. Slot 0 opens the grace-period anvil for the default preset, slot 7
 * closes the menu, and slots 1 and 8 have empty click handlers.
 */
package me.cydenor.detective.gui;

import me.cydenor.fluidapi.FluidGUI;
import me.cydenor.fluidapi.FluidItem;

import org.bukkit.Material;

public class BorderOptionsGUI {

    private static FluidGUI gui;

    public static FluidGUI get() {
        if (gui != null)
            return gui;

        FluidGUI.Item[] items = {
                new FluidGUI.Item(new FluidItem(Material.DIAMOND_SWORD).setName("&fGrace Period (ticks)").build()).slot(0)
                        .onClick((e, item) -> {
                            // Only click types whose text contains "left" open the anvil; a right
                            // click does nothing.
                            if (e.getClickType().toString().toLowerCase().contains("left"))
                                GracePeriodGUI.get("default").open(e.getClicker());
                        }),
                new FluidGUI.Item(new FluidItem(Material.BARRIER).setName("&fBorder Options").build()).slot(1)
                        .onClick((e, item) -> {

                        }),
                new FluidGUI.Item(new FluidItem(Material.RED_CONCRETE).setName("&fCancel").build()).slot(7)
                        .onClick((e, item) -> {
                            item.getGUI().close();
                        }),
                new FluidGUI.Item(new FluidItem(Material.LIME_CONCRETE).setName("&fSave/Load Preset").build()).slot(8)
                        .onClick((e, item) -> {

                        })
        };

        return gui = new FluidGUI.Builder().title("Game Options").size(9).items(items).build();
    }
}
