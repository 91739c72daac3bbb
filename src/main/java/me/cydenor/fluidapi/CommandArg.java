/*
 * One completable command word, which fits a position only when its parent chain matches the
 * preceding words, checked recursively back to a parentless root at index 0.
 */
package me.cydenor.fluidapi;

public class CommandArg {

    final String name;
    private final CommandArg parent;

    public CommandArg(String name, CommandArg parent) { this.name = name; this.parent = parent; }

    boolean fits(String[] words, int index) {
        return this.parent == null ? index == 0 : index > 0 && this.parent.name.equalsIgnoreCase(words[index - 1]) && this.parent.fits(words, index - 1);
    }
}
