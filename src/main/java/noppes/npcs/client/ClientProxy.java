/*
 * On the client, first builds the same container the server-side lookup would, then wraps it in
 * the screen of the same type. This way each screen's container always matches its NPC and type.
 * When no container exists, no screen is made.
 */
package noppes.npcs.client;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import noppes.npcs.CommonProxy;
import noppes.npcs.client.gui.player.GuiNPCBarterTrader;
import noppes.npcs.client.gui.player.GuiNPCMoneyTrader;
import noppes.npcs.client.gui.roles.GuiNpcBarterTraderSetup;
import noppes.npcs.client.gui.roles.GuiNpcMoneyTraderSetup;
import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.containers.ContainerNPCBarterTrader;
import noppes.npcs.containers.ContainerNPCBarterTraderSetup;
import noppes.npcs.containers.ContainerNPCMoneyTrader;
import noppes.npcs.containers.ContainerNPCMoneyTraderSetup;

/**
 * Opens the screen of each EnumGuiType on the container the common proxy makes for it.
 */
public class ClientProxy extends CommonProxy {
    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // This is null when x is not an NPC or the type has no container.
        Object container = getServerGuiElement(id, player, world, x, y, z);
        if (container == null)
            return null;
        // Each cast matches what getServerGuiElement returns for the same type, so these casts
        // cannot mismatch.
        switch (EnumGuiType.values()[id]) {
            case PlayerBarterTrader: return new GuiNPCBarterTrader((ContainerNPCBarterTrader) container);
            case SetupBarterTrader: return new GuiNpcBarterTraderSetup((ContainerNPCBarterTraderSetup) container);
            case PlayerMoneyTrader: return new GuiNPCMoneyTrader((ContainerNPCMoneyTrader) container);
            case SetupMoneyTrader: return new GuiNpcMoneyTraderSetup((ContainerNPCMoneyTraderSetup) container);
            default: return null;
        }
    }
}
