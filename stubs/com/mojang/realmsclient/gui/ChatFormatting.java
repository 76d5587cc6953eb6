// Stand-in for Realms' ChatFormatting: the section-sign colour codes of chat text.
package com.mojang.realmsclient.gui;

/**
 * Holds only three of the real enum's codes.
 */
public enum ChatFormatting {
    GRAY('7'),
    RED('c'),
    YELLOW('e');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
