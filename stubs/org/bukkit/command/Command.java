// Stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final String name;
    private final JavaPlugin plugin;
    private TabCompleter completer;

    public Command(String name, JavaPlugin plugin) { this.name = name; this.plugin = plugin; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    public boolean execute(CommandSender sender, String label, String[] args) { return plugin.onCommand(sender, this, label, args); }
    public java.util.List<String> tabComplete(CommandSender sender, String label, String[] args) { return completer.onTabComplete(sender, this, label, args); }
}
