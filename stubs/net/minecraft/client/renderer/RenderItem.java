// Stand-in for the game's item renderer: draws nothing, but keeps each stack a frame drew, with its
// count and screen position, so that a run can print the screen.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public final List<String> drawn = new ArrayList<>();
    public void func_180450_b(ItemStack stack, int x, int y) {
        if (!stack.func_190926_b()) {
            drawn.add(stack + " at " + GlStateManager.screenX(x) + "," + GlStateManager.screenY(y));
        }
    }

    /** The count, or the given text, at the slot's lower right corner; a single item shows none. */
    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {
        // Unlike the game, no damage bar or cooldown is drawn.
        if (!stack.func_190926_b() && (text != null || stack.func_190916_E() != 1)) {
            String count = text == null ? Integer.toString(stack.func_190916_E()) : text;
            font.func_175063_a(count, x + 17 - font.func_78256_a(count), y + 9, 0xFFFFFF);
        }
    }
}
