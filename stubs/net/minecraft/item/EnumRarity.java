// Stand-in for the game's EnumRarity: the rarity of an item, which colours its name.
package net.minecraft.item;

import net.minecraft.util.text.TextFormatting;

public enum EnumRarity {
    /**
     * Only COMMON exists here. The game also has UNCOMMON, RARE and EPIC.
     */
    COMMON;

    public TextFormatting getColor() {
        return TextFormatting.WHITE;
    }
}
