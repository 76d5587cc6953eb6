// The example: plays the host's part, and no more, for the mod's four trader screens. It starts the
// stand-in game with a player and two NPCs, a barter trader and a money trader, and does for each
// line of standard input what the game would; at the end it prints what changed.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

import noppes.npcs.client.Client;
import noppes.npcs.client.ClientProxy;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.constants.EnumPacketServer;
import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.roles.RoleBarterTrader;
import noppes.npcs.roles.RoleMoneyTrader;
import noppes.npcs.util.EconomyHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * All state is static and shared by main and run: one world holding the player and both NPCs, and
 * mc, whose field_71462_r run treats as the open screen. Each input line becomes one call to run;
 * the screen it acts on is whatever an earlier open command left there.
 */
public class TraderExample {
    private static final Minecraft mc = Minecraft.func_71410_x();
    private static final World world = new World();
    private static final EntityPlayerSP player = new EntityPlayerSP(world, "Steve");
    private static final EntityNPCInterface barterTrader = new EntityNPCInterface(world);
    private static final EntityNPCInterface moneyTrader = new EntityNPCInterface(world);

    public static void main(String[] args) throws Exception {
        // This must come before any screen is built, because GuiContainerNPCInterface reads the
        // player from Minecraft.func_71410_x().field_71439_g in its constructor.
        mc.field_71439_g = player;
        world.func_72838_d(player);
        barterTrader.role = new RoleBarterTrader();
        moneyTrader.role = new RoleMoneyTrader();
        // The NPCs must be in the world so that CommonProxy can find them by entity id. Without
        // this, getClientGuiElement returns null and the open command fails on opened.getClass().
        world.func_72838_d(barterTrader);
        world.func_72838_d(moneyTrader);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input. Blank lines and lines starting with # are skipped.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The screen is kept so that a command which closes it, such as ESC on a screen with
            // closeOnEsc, can be reported afterwards.
            GuiScreen before = mc.field_71462_r;
            try {
                // The line is already trimmed, so the first word of the limit-2 split equals
                // words[0]. A missing argument, a bad number or a tick with no screen open is
                // caught below as "cannot"; an IOException still ends main.
                run(line.split("\\s+", 2)[0], line.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("  cannot: " + e);
            }
            if (before != null && mc.field_71462_r == null) {
                System.out.println("  screen closed");
            }
        }

        System.out.println("inventory:");
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                System.out.println("  slot " + i + ": " + stack);
            }
        }
        System.out.println("cursor: " + player.field_71071_by.func_70445_o());
        System.out.println("balance: " + EconomyHelper.getAccount(player).getBalance());
        System.out.println("barter trader: " + ((RoleBarterTrader) barterTrader.role).writeToNBT(new NBTTagCompound()));
        System.out.println("money trader: " + ((RoleMoneyTrader) moneyTrader.role).writeToNBT(new NBTTagCompound()));
        System.out.println("packets sent:");
        // Each payload begins with the type ordinal that Client.sendData writes. Reading it back
        // through values() names the packet, and the rest of the buffer is printed as it stands.
        for (FMLProxyPacket packet : Client.Channel.sent) {
            PacketBuffer buffer = packet.payload();
            System.out.println("  " + EnumPacketServer.values()[buffer.readInt()] + " " + buffer);
        }
    }

    /**
     * The give, money, open and draw commands return at once. Every other command queues input or
     * ticks the screen, then falls through to input handling and a silent frame.
     */
    private static void run(String command, String[] words) throws IOException {
        GuiScreen screen = mc.field_71462_r;
        switch (command) {
            case "give": {
                Item item = Item.func_111206_d(words[1]);
                if (item == null) {
                    throw new IllegalArgumentException("no item " + words[1]);
                }
                // The count defaults to 1 and the damage to 0, so "give name 5" makes a stack of
                // five with damage 0.
                player.field_71071_by.func_70441_a(new ItemStack(item, number(words, 2, 1), number(words, 3, 0)));
                return;
            }
            case "money":
                EconomyHelper.getAccount(player).incBalance(Long.parseLong(words[1]));
                return;
            case "open": {
                EnumGuiType type = EnumGuiType.valueOf(words[1]);
                // Any type whose name contains Barter goes to the barter trader. For example,
                // SetupMoneyTrader goes to the money trader.
                EntityNPCInterface npc = type.name().contains("Barter") ? barterTrader : moneyTrader;
                // The id is the type's ordinal and x is the NPC's entity id, the pair CommonProxy
                // decodes.
                GuiScreen opened = (GuiScreen) new ClientProxy().getClientGuiElement(type.ordinal(), player, world, npc.func_145782_y(), 0, 0);
                mc.func_147108_a(opened);
                System.out.println("  opened " + opened.getClass().getSimpleName());
                return;
            }
            case "tick":
                // A game tick is a twentieth of a second.
                screen.func_73876_c();
                sleep(50);
                break;
            case "draw":
                // Both coordinates are needed to override the pointer. Otherwise the device
                // position is used, with y flipped: on a display 480 high, device y 0 becomes GUI
                // y 479.
                draw(screen, words.length > 2 ? Integer.parseInt(words[1]) : Mouse.getX(), words.length > 2 ? Integer.parseInt(words[2]) : mc.field_71440_d - 1 - Mouse.getY());
                for (String text : mc.field_71466_p.drawn) {
                    System.out.println("  text " + text);
                }
                for (String item : mc.func_175599_af().drawn) {
                    System.out.println("  item " + item);
                }
                return;
            case "click":
                mouse(words, true);
                mouse(words, false);
                break;
            case "press":
            case "release":
                mouse(words, command.equals("press"));
                break;
            case "wheel":
                Mouse.addEvent(Mouse.getX(), Mouse.getY(), -1, false, Integer.parseInt(words[1]));
                break;
            case "type":
                // Each character becomes a key-down event with key code 0.
                for (char c : words[1].toCharArray()) {
                    Keyboard.addEvent(0, c, true);
                }
                break;
            case "key":
                // The word esc gives escape; any other word gives backspace.
                Keyboard.addEvent(words[1].equals("esc") ? Keyboard.KEY_ESCAPE : Keyboard.KEY_BACK, '\0', true);
                break;
            default:
                throw new IllegalArgumentException("unknown command " + command);
        }
        // This uses the screen that was open before the command, so events queued above reach it
        // even if it closes while handling them.
        screen.func_146269_k();
        // As in the game, a frame follows the input; only the draw command prints one.
        if (mc.field_71462_r != null) {
            draw(mc.field_71462_r, Mouse.getX(), mc.field_71440_d - 1 - Mouse.getY());
        }
    }

    private static void draw(GuiScreen screen, int x, int y) {
        // Clearing first makes the draw command print only what this one frame drew.
        mc.field_71466_p.drawn.clear();
        mc.func_175599_af().drawn.clear();
        screen.func_73863_a(x, y, 0.0F);
    }

    /** GUI units are display pixels here; the device counts y from the bottom edge. */
    private static void mouse(String[] words, boolean state) {
        // The button comes from the fourth word and defaults to 0. The y is flipped into the
        // device's bottom-up count.
        Mouse.addEvent(Integer.parseInt(words[1]), mc.field_71440_d - 1 - Integer.parseInt(words[2]), number(words, 3, 0), state, 0);
    }

    private static int number(String[] words, int index, int otherwise) {
        return words.length > index ? Integer.parseInt(words[index]) : otherwise;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so the interruption is not
            // lost.
            Thread.currentThread().interrupt();
        }
    }
}
