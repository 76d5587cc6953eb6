// Stand-in for the game's container screen: centres its frame, draws the background layer, the
// buttons, the slots' items and the foreground layer, and hands a click on a slot to the controller.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    public Container field_147002_h;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(field_147003_i, field_147009_r, 0.0F);
        // Unlike the game's screen, every slot is drawn, disabled ones too, and none is
        // highlighted under the mouse.
        for (Slot slot : field_147002_h.field_75151_b) {
            drawStack(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);
        }
        func_146979_b(mouseX, mouseY);
        GlStateManager.func_179121_F();
        drawStack(field_146297_k.field_71439_g.field_71071_by.func_70445_o(), mouseX - 8, mouseY - 8);
    }

    private void drawStack(ItemStack stack, int x, int y) {
        field_146296_j.func_180450_b(stack, x, y);
        field_146296_j.func_180453_a(field_146289_q, stack, x, y, null);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (Slot slot : field_147002_h.field_75151_b) {
            int x = field_147003_i + slot.field_75223_e;
            int y = field_147009_r + slot.field_75221_f;
            // Unlike the game's screen, every click here is a plain pickup: shift and double
            // clicks, drags and clicks outside the frame get no other handling.
            if ((mouseButton == 0 || mouseButton == 1) && mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) {
                func_184098_a(slot, slot.field_75222_d, mouseButton, ClickType.PICKUP);
                return;
            }
        }
    }

    protected void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        if (slot != null) {
            slotId = slot.field_75222_d;
        }
        field_146297_k.field_71442_b.func_187098_a(field_147002_h.field_75152_c, slotId, mouseButton, type, field_146297_k.field_71439_g);
    }
}
