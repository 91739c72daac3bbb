package me.cydenor.fluidapi;

/**
 * A word completed after its parent's word; one without a parent is the first word.
 */
public class CommandArg {

    final String name;
    private final CommandArg parent;

    public CommandArg(String name, CommandArg parent) {
        this.name = name;
        this.parent = parent;
    }

    boolean fits(String[] words, int index) {
        return this.parent == null ? index == 0 : index > 0 && this.parent.name.equalsIgnoreCase(words[index - 1]) && this.parent.fits(words, index - 1);
    }
}
