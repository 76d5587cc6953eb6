// Stand-in for the game's TextFormatting: the section-sign colour codes of chat text.
package net.minecraft.util.text;

public enum TextFormatting {
    BLACK('0'),
    GRAY('7'),
    RED('c'),
    YELLOW('e'),
    WHITE('f');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
