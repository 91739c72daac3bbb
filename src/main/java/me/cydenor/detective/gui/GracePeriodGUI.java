/*
 * Opens an anvil prompt that edits the grace period, in ticks, of the named preset under
 * game_presets, prefilled with the stored value. A valid integer is written and saved, then the
 * options menu comes back; closing the prompt also reopens that menu.
 */
package me.cydenor.detective.gui;

import me.cydenor.fluidapi.FluidAPI;
import me.cydenor.fluidapi.FluidItem;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class GracePeriodGUI {

    public static AnvilGUI.Builder get(String preset) {
        ConfigurationSection config = FluidAPI.getPlugin().getConfig().getConfigurationSection("game_presets." + preset);
        String path = "grace_period_in_ticks";

        return new AnvilGUI.Builder()
                .plugin(FluidAPI.getPlugin())
                .title("Grace Period (ticks)")
                .itemLeft(new FluidItem(Material.PAPER).setName("" + config.getInt(path)).build())
                .onClose(player -> {
                    GameOptionsGUI.get().open(player);
                }).onComplete((player, text) -> {
                    int value;
                    try {
                        // Accepts any text Integer.parseInt accepts, such as "200" or "-5"; "abc"
                        // or "2.5" keep the prompt open with an error.
                        value = Integer.parseInt(text);
                    } catch (NumberFormatException ex) {
                        return AnvilGUI.Response.text("Input not an integer");
                    }
                    config.set(path, value);
                    FluidAPI.getPlugin().saveConfig();
                    return AnvilGUI.Response.openInventory(GameOptionsGUI.get().getInventory());
                });
    }

}
