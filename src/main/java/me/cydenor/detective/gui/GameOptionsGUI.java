/*
 * Provides the two-row game options menu, built on the first get call and cached afterwards, plus
 * anvil prompts that edit the game_presets section of the plugin config. Clicks toggle the default
 * preset's border flag, open the grace-period anvil, copy presets to or from the default one, or
 * create a new game from the default preset. Each anvil prompt reopens this cached menu on close
 * or success, and every config change is saved to disk at once.
 */
package me.cydenor.detective.gui;

import me.cydenor.detective.Detective;
import me.cydenor.detective.Game;
import me.cydenor.fluidapi.FluidAPI;
import me.cydenor.fluidapi.FluidGUI;
import me.cydenor.fluidapi.FluidItem;
import me.cydenor.fluidapi.FluidMessage;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class GameOptionsGUI {

    private static FluidGUI gui;
    private GameOptions gameOptions;

    public static FluidGUI get() {
        if (gui != null)
            return gui;

        FluidGUI.Item[] items = {
                new FluidGUI.Item(new FluidItem(Material.DIAMOND_SWORD).setName("&fGrace Period (ticks)").build()).slot(0)
                        .onClick((e, item) -> {
                            if (e.getClickType().toString().toLowerCase().contains("left"))
                                GracePeriodGUI.get("default").open(e.getClicker());
                        }),
                new FluidGUI.Item(new FluidItem(Material.BARRIER).setName("&fBorder Options").build()).slot(1)
                        .onClick((e, item) -> {
                            // The flag is flipped, saved, then read back for the message, so a
                            // stored false is reported as on.
                            ConfigurationSection preset = FluidAPI.getPlugin().getConfig().getConfigurationSection("game_presets.default");
                            preset.set("border", !preset.getBoolean("border"));
                            FluidAPI.getPlugin().saveConfig();
                            new FluidMessage("&fBorder: " + (preset.getBoolean("border") ? "&aon" : "&coff")).prefix().send(e.getClicker());
                        }),
                new FluidGUI.Item(new FluidItem(Material.RED_CONCRETE).setName("&fCancel").build()).slot(12)
                        .onClick((e, item) -> {
                            item.getGUI().close();
                        }),
                new FluidGUI.Item(new FluidItem(Material.LIGHT_BLUE_CONCRETE).setName("&fSave/Load Preset").build()).slot(13)
                        .onClick((e, item) -> {
                            // A click type whose text contains "left" opens the save prompt; any
                            // other click opens the load prompt.
                            presetGUI(e.getClickType().toString().toLowerCase().contains("left")).open(e.getClicker());
                        }),
                new FluidGUI.Item(new FluidItem(Material.LIME_CONCRETE).setName("&fCreate").build()).slot(14)
                        .onClick((e, item) -> {
                            // If the check returns true for the clicker, no game is created.
                            if (Detective.refuseInGame(e.getClicker()))
                                return;

                            Game game = new Game(Game.createId());
                            Detective.games.put(game.getId(), game);
                            // Only the default preset's border flag is read here; the grace period
                            // is not consulted in this handler.
                            if (FluidAPI.getPlugin().getConfig().getBoolean("game_presets.default.border"))
                                game.border();
                            game.addPlayer(e.getClicker());
                            new FluidMessage("&aCreated game with id &6" + game.getId()).prefix().send(e.getClicker());
                            item.getGUI().close();
                        })
        };

        return gui = new FluidGUI.Builder().title("Game Options").size(18).items(items).build();
    }

    private static AnvilGUI.Builder presetGUI(boolean save) {
        ConfigurationSection presets = FluidAPI.getPlugin().getConfig().getConfigurationSection("game_presets");

        return new AnvilGUI.Builder()
                .plugin(FluidAPI.getPlugin())
                .title(save ? "Save Preset" : "Load Preset")
                .itemLeft(new FluidItem(Material.PAPER).setName("&fPreset name").build())
                .onClose(player -> get().open(player))
                .onComplete((player, name) -> {
                    // Saving copies default into the typed name, and loading copies the typed name
                    // into default, e.g. loading "fast" replaces default with the top-level values
                    // of fast.
                    ConfigurationSection from = presets.getConfigurationSection(save ? "default" : name);
                    // A missing source section leaves the config untouched and shows this text in
                    // the anvil.
                    if (from == null)
                        return AnvilGUI.Response.text("No preset named " + name);

                    presets.set(save ? name : "default", from.getValues(false));
                    FluidAPI.getPlugin().saveConfig();
                    // On success the prompt is replaced by the cached options menu.
                    return AnvilGUI.Response.openInventory(get().getInventory());
                });
    }

    public static class GameOptions {

    }
}
