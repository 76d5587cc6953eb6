/*
 * Builds a scene of one fresh player and one NPC with the given role, then drives the mod's
 * screens as the game would: it opens them through the client proxy, queues mouse and keyboard
 * events, lets the open screen handle them and draws a frame. It reads back the inventory as text,
 * the account balance, the text drawn and the packets sent, each decoded by its leading ordinal.
 */
package noppes.npcs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

import noppes.npcs.client.Client;
import noppes.npcs.client.ClientProxy;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.constants.EnumPacketServer;
import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.util.EconomyHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Plays the host as TraderExample does: a fresh player and one NPC, screens opened by the handler, device events. */
public class TestHost {
    public static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Counts the hosts made, so each player gets its own name.
     */
    private static int players;
    public final World world = new World();
    public final EntityPlayerSP player = new EntityPlayerSP(world, "player" + players++);
    public final EntityNPCInterface npc = new EntityNPCInterface(world);

    public TestHost(Object role) {
        // Makes this host's player current and drops any screen an earlier host left open.
        mc.field_71439_g = player;
        mc.field_71462_r = null;
        world.func_72838_d(player);
        npc.role = role;
        world.func_72838_d(npc);
        // Drains device events and packets left from earlier tests so they are not read as this
        // test's input.
        while (Mouse.next()) { }
        while (Keyboard.next()) { }
        Client.Channel.sent.clear();
    }

    public static ItemStack stack(String item, int count, int meta) {
        return new ItemStack(Item.func_111206_d(item), count, meta);
    }

    public TestHost give(String item, int count, int meta) {
        player.field_71071_by.func_70441_a(stack(item, count, meta));
        return this;
    }

    public void money(long amount) {
        EconomyHelper.getAccount(player).incBalance(amount);
    }

    public long balance() {
        return EconomyHelper.getAccount(player).getBalance();
    }

    /** The non-empty inventory slots, e.g. "[0:8xminecraft:diamond]". */
    public String inventory() {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
            if (!player.field_71071_by.func_70301_a(i).func_190926_b())
                slots.add(i + ":" + player.field_71071_by.func_70301_a(i));
        return slots.toString();
    }

    public GuiScreen open(EnumGuiType type) {
        // The GUI id is the enum ordinal and the NPC's entity id goes as x, with y and z passed as
        // 0.
        GuiScreen screen = (GuiScreen) new ClientProxy().getClientGuiElement(type.ordinal(), player, world, npc.func_145782_y(), 0, 0);
        mc.func_147108_a(screen);
        return screen;
    }

    public void click(int x, int y) { mouse(x, y, 0); }

    public void rightClick(int x, int y) { mouse(x, y, 1); }

    private void mouse(int x, int y, int button) {
        // LWJGL counts y from the bottom, so the screen y is flipped against the display height; a
        // press and a release make one click.
        Mouse.addEvent(x, mc.field_71440_d - 1 - y, button, true, 0);
        Mouse.addEvent(x, mc.field_71440_d - 1 - y, button, false, 0);
        input();
    }

    public void wheel(int delta) {
        // Button -1 marks a wheel-only event, kept at the pointer's current place.
        Mouse.addEvent(Mouse.getX(), Mouse.getY(), -1, false, delta);
        input();
    }

    public void type(String text) {
        for (char c : text.toCharArray())
            Keyboard.addEvent(0, c, true);
        input();
    }

    public void key(int key) {
        Keyboard.addEvent(key, '\0', true);
        input();
    }

    /** The open screen handles the queued events, and a frame follows as in the game. */
    private void input() {
        try {
            mc.field_71462_r.func_146269_k();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Handling the events can close the screen, as Escape does, leaving nothing to draw.
        if (mc.field_71462_r != null)
            draw();
    }

    /** Draws a frame and returns the text it showed. */
    public List<String> draw() {
        // The recorded text and items are cleared so the result holds only this frame's drawing.
        mc.field_71466_p.drawn.clear();
        mc.func_175599_af().drawn.clear();
        // The pointer y is flipped back into screen coordinates, as in mouse.
        mc.field_71462_r.func_73863_a(Mouse.getX(), mc.field_71440_d - 1 - Mouse.getY(), 0);
        return new ArrayList<>(mc.field_71466_p.drawn);
    }

    /** The text of a frame drawn once a queued message had time to pop and fade in. */
    public String shown() throws InterruptedException {
        draw();
        Thread.sleep(120);
        draw();
        Thread.sleep(120);
        return draw().toString();
    }

    /** The packets sent since the last call, each as its type and then its values. */
    public List<String> packets() {
        List<String> packets = new ArrayList<>();
        for (FMLProxyPacket packet : Client.Channel.sent) {
            PacketBuffer buffer = packet.payload();
            // The first int of each payload is the EnumPacketServer ordinal; the rest of the
            // buffer is appended through its toString.
            packets.add(EnumPacketServer.values()[buffer.readInt()] + " " + buffer);
        }
        Client.Channel.sent.clear();
        return packets;
    }
}
