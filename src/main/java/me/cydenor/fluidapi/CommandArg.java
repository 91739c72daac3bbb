package me.cydenor.fluidapi;

/**
 * A word that completes after its parent's word; one without a parent is the first word.
 */
public class CommandArg {

    private final String name;
    private final CommandArg parent;

    public CommandArg(String name, CommandArg parent) {
        this.name = name;
        this.parent = parent;
    }

    boolean fits(String[] words, int index) {
        if (this.parent == null)
            return index == 0;

        return index > 0 && this.parent.name.equalsIgnoreCase(words[index - 1]) && this.parent.fits(words, index - 1);
    }

    public String getName() {
        return name;
    }
}
