// Stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    /**
     * Saved under target/, not in Bukkit's plugin data folder.
     */
    private final File file = new File("target/" + getName() + "/config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private Map<String, Object> config;

    public String getName() { return (String) description.get("name"); }
    public void onEnable() { }
    public void onDisable() { }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Command getCommand(String name) {
        return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, n -> new Command(this)) : null;
    }

    public ConfigurationSection getConfig() {
        if (config == null) {
            config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
            try (Reader in = new FileReader(file)) {
                // Top-level merge: a section in the file replaces the whole default section,
                // unlike Bukkit's per-key defaults.
                config.putAll(new Yaml().load(in));
            } catch (IOException ignored) { }
        }
        return new ConfigurationSection(config);
    }

    public void saveConfig() {
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(config, out);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
