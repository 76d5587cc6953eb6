/*
 * Builds the server-side container for the four trader screens. The entity with id x must be an
 * NPC, or nothing opens. The GUI id then picks the player or setup container of the barter or
 * money trader. The client-side method here returns null; ClientProxy, which inherits the
 * container lookup, supplies the screens.
 */
package noppes.npcs;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

import noppes.npcs.constants.EnumGuiType;
import noppes.npcs.containers.ContainerNPCBarterTrader;
import noppes.npcs.containers.ContainerNPCBarterTraderSetup;
import noppes.npcs.containers.ContainerNPCMoneyTrader;
import noppes.npcs.containers.ContainerNPCMoneyTraderSetup;
import noppes.npcs.entity.EntityNPCInterface;

/**
 * Opens the mod's containers: the id is an EnumGuiType ordinal and x the NPC's entity id.
 */
public class CommonProxy implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // A missing entity or one that is not an NPC gives null, and the caller then opens
        // nothing.
        Entity entity = world.func_73045_a(x);
        if (!(entity instanceof EntityNPCInterface))
            return null;
        EntityNPCInterface npc = (EntityNPCInterface) entity;
        // An id outside the enum's range throws. A valid type without a case here gives null. The
        // y and z arguments are not read.
        switch (EnumGuiType.values()[id]) {
            case PlayerBarterTrader: return new ContainerNPCBarterTrader(npc, player);
            case SetupBarterTrader: return new ContainerNPCBarterTraderSetup(npc, player);
            case PlayerMoneyTrader: return new ContainerNPCMoneyTrader(npc, player);
            case SetupMoneyTrader: return new ContainerNPCMoneyTraderSetup(npc, player);
            default: return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }
}
