/*
 * Holds a barter trader's market name and ordered offers, and saves or loads both in an NBT
 * compound: the name under "marketName" and each offer, in array order, as one compound of the
 * "offers" list.
 */
package noppes.npcs.roles;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import noppes.npcs.trade.TradeOfferBarter;

/**
 * A trader exchanging items for items, with its offers in the order shown.
 */
public class RoleBarterTrader {
    public String marketName = "";
    private TradeOfferBarter[] offers = new TradeOfferBarter[0];

    public TradeOfferBarter[] getOffers() {
        return offers;
    }

    public void setOffers(TradeOfferBarter[] offers) {
        this.offers = offers;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tagCompound) {
        tagCompound.func_74778_a("marketName", marketName);
        NBTTagList tagList = new NBTTagList();
        for (TradeOfferBarter offer : offers)
            tagList.func_74742_a(TradeOfferBarter.writeToNBT(offer));
        tagCompound.func_74782_a("offers", tagList);
        return tagCompound;
    }

    public void readFromNBT(NBTTagCompound tagCompound) {
        marketName = tagCompound.func_74779_i("marketName");
        // Type 10 asks for a list of compounds; a missing key gives an empty list, so offers
        // becomes a zero-length array rather than null.
        NBTTagList tagList = tagCompound.func_150295_c("offers", 10);
        offers = new TradeOfferBarter[tagList.func_74745_c()];
        for (int i = 0; i < offers.length; ++i)
            offers[i] = TradeOfferBarter.readFromNBT(tagList.func_150305_b(i));
    }
}
