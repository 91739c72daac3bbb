// Stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final JavaPlugin plugin;
    private TabCompleter completer;

    public Command(JavaPlugin plugin) { this.plugin = plugin; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    public boolean execute(CommandSender sender, String label, String[] args) { return plugin.onCommand(sender, this, label, args); }
    /**
     * No fallback to player names.
     */
    public java.util.List<String> tabComplete(CommandSender sender, String label, String[] args) { return completer.onTabComplete(sender, this, label, args); }
}
