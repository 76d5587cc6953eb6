/*
 * Keeps a money trader's offers as one 54-entry array per TradeOfferFinance.Type, indexed by type
 * ordinal and then slot, with null for an empty slot. It writes them to NBT as one list per type,
 * named after the type, beside "marketName", and reads them back into the same places.
 */
package noppes.npcs.roles;

import java.util.Arrays;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import noppes.npcs.trade.TradeOfferFinance;

/**
 * A trader buying and selling for money: an offer, or none, at each of 54 slot indexes of each type.
 */
public class RoleMoneyTrader {
    public String marketName = "";
    /**
     * The outer length follows Type.values(), so each type gets a row; an index outside 0-53 makes
     * getOffer and setOffer throw.
     */
    private final TradeOfferFinance[][] offers = new TradeOfferFinance[TradeOfferFinance.Type.values().length][54];

    public TradeOfferFinance getOffer(int index, TradeOfferFinance.Type type) {
        return offers[type.ordinal()][index];
    }

    public void setOffer(TradeOfferFinance offer, int index, TradeOfferFinance.Type type) {
        offers[type.ordinal()][index] = offer;
    }

    /** Each type's offers go in a list of their own, each tagged with its slot index. */
    public NBTTagCompound writeToNBT(NBTTagCompound tagCompound) {
        tagCompound.func_74778_a("marketName", marketName);
        for (TradeOfferFinance.Type type : TradeOfferFinance.Type.values()) {
            NBTTagList tagList = new NBTTagList();
            for (int i = 0; i < 54; ++i) {
                TradeOfferFinance offer = getOffer(i, type);
                if (offer != null) {
                    NBTTagCompound offerTag = TradeOfferFinance.writeToNBT(offer);
                    // Empty slots get no entry, so the index goes in the offer's own tag; e.g. BUY
                    // offers at 0 and 3 make a two-element BUY list tagged 0 and 3.
                    offerTag.func_74768_a("slot", i);
                    tagList.func_74742_a(offerTag);
                }
            }
            tagCompound.func_74782_a(type.name(), tagList);
        }
        return tagCompound;
    }

    public void readFromNBT(NBTTagCompound tagCompound) {
        marketName = tagCompound.func_74779_i("marketName");
        for (TradeOfferFinance.Type type : TradeOfferFinance.Type.values()) {
            // Cleared first so a slot absent from the tag ends up null instead of keeping its old
            // offer.
            Arrays.fill(offers[type.ordinal()], null);
            NBTTagList tagList = tagCompound.func_150295_c(type.name(), 10);
            for (int i = 0; i < tagList.func_74745_c(); ++i) {
                NBTTagCompound offerTag = tagList.func_150305_b(i);
                setOffer(TradeOfferFinance.readFromNBT(offerTag), offerTag.func_74762_e("slot"), type);
            }
        }
    }
}
