/*
 * Offers the names of registered CommandArgs that fit the last word's position and begin with what
 * has been typed there.
 */
package me.cydenor.fluidapi;

import java.util.*;

import org.bukkit.command.*;

public class FluidTabCompleter implements TabCompleter {

    private final List<CommandArg> args = new ArrayList<>();

    public void addTabArguments(CommandArg... args) { this.args.addAll(List.of(args)); }
    public void removeTabArguments(CommandArg... args) { this.args.removeAll(List.of(args)); }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] words) {
        int last = words.length - 1;
        // For "/detective jo", words is ["jo"] and last is 0, so only parentless args starting
        // with "jo" remain; input is lowercased but names are not, so a capitalised name never
        // matches.
        return this.args.stream().filter(arg -> arg.fits(words, last) && arg.name.startsWith(words[last].toLowerCase())).map(arg -> arg.name).toList();
    }
}
