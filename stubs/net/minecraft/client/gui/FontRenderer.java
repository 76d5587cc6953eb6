// Stand-in for the game's font: draws nothing, but keeps each string a frame drew with its screen
// position, so that a run can print the screen. Every character is 6 wide; formatting codes take no room.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return plain(text).length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175063_a(text, x, y, color);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add("\"" + plain(text) + "\" at " + GlStateManager.screenX(x) + "," + GlStateManager.screenY(y));
        return (int) x + func_78256_a(text);
    }

    private static String plain(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
