/*
 * Holds the NPC whose barter offers a player's screen lists, reading them from its role on each
 * call; it adds no slots.
 */
package noppes.npcs.containers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.roles.RoleBarterTrader;
import noppes.npcs.trade.TradeOfferBarter;

/**
 * A player's view of a barter trader: its offers, and no slots.
 */
public class ContainerNPCBarterTrader extends Container {
    private final EntityNPCInterface npc;

    public ContainerNPCBarterTrader(EntityNPCInterface npc, EntityPlayer player) {
        this.npc = npc;
    }

    public EntityNPCInterface getNpc() {
        return npc;
    }

    /**
     * Throws ClassCastException unless the role is a RoleBarterTrader; returns the role's own
     * array, not a copy.
     */
    public TradeOfferBarter[] getOffers() {
        return ((RoleBarterTrader) npc.role).getOffers();
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
