/*
 * Describes a barter: a list of materials taken from the player, a list given back, and a money
 * cost charged to the player's economy account. prepare checks the balance, then stages
 * withdrawals and deposits on one TradeTransaction builder. It returns a TradeOffer.Result whose
 * action charges the cost and commits the staged inventory changes. Offers are assembled through
 * Builder, which also backs NBT loading, and are saved under "in_mats", "out_mats" and "cost".
 */
package noppes.npcs.trade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import noppes.npcs.util.EconomyHelper;

import org.rhino.economy.mod.common.account.Account;

public class TradeOfferBarter {
    public static Builder builder(){
        // Creates a fresh offer and returns a builder bound to it; the builder writes straight
        // into that instance.
        return new TradeOfferBarter().new Builder();
    }

    public static TradeOfferBarter readFromNBT(NBTTagCompound tagCompound){
        Builder builder = builder();
        // Entries are added in list order, so material order survives a save and reload.
        NBTTagList tagList = tagCompound.func_150295_c("in_mats", 10);
        for(int i = 0; i < tagList.func_74745_c(); ++i)
            builder.inner(TradeOffer.SimpleItemMaterial.readFromNBT(tagList.func_150305_b(i)));
        tagList = tagCompound.func_150295_c("out_mats", 10);
        for(int i = 0; i < tagList.func_74745_c(); ++i)
            builder.outter(TradeOffer.SimpleItemMaterial.readFromNBT(tagList.func_150305_b(i)));
        builder.cost(tagCompound.func_74762_e("cost"));
        return builder.build();
    }

    public static NBTTagCompound writeToNBT(TradeOfferBarter offer){
        NBTTagCompound tagCompound = new NBTTagCompound();
        NBTTagList tagList = new NBTTagList();
        for(TradeOffer.SimpleItemMaterial material : offer.getInMats())
            tagList.func_74742_a(TradeOffer.SimpleItemMaterial.writeToNBT(material));
        tagCompound.func_74782_a("in_mats", tagList);
        tagList = new NBTTagList();
        for(TradeOffer.SimpleItemMaterial material : offer.getOutMats())
            tagList.func_74742_a(TradeOffer.SimpleItemMaterial.writeToNBT(material));
        tagCompound.func_74782_a("out_mats", tagList);
        tagCompound.func_74768_a("cost", offer.getCost());
        return tagCompound;
    }

    private final List<TradeOffer.SimpleItemMaterial> inMats = new ArrayList<>();
    private final List<TradeOffer.SimpleItemMaterial> outMats = new ArrayList<>();
    private int cost;

    private TradeOfferBarter() { }

    /**
     * Returns the live list, not a copy, so adding to it changes the offer.
     */
    public List<TradeOffer.SimpleItemMaterial> getInMats() {
        return inMats;
    }
    public List<TradeOffer.SimpleItemMaterial> getOutMats() {
        return outMats;
    }
    public int getCost() {
        return cost;
    }

    /**
     * Nothing in the inventory or account changes here. The checks run against a staged view, and
     * the changes happen only when the returned Result is applied.
     */
    public TradeOffer.Result prepare(EntityPlayer player) {
        Account account = EconomyHelper.getAccount(player);
        if(account.getBalance() >= getCost()) {
            TradeTransaction.Builder builder = TradeTransaction.builder(player);
            // Every material is withdrawn even after an earlier one fails, because the builder's
            // result stays FAILURE once set, so a single check after the loop covers all of them.
            inMats.forEach(builder::withdraw);
            if (builder.getResult() == TradeTransaction.Result.SUCCESS) {
                // Deposits go through the same builder, so they see the slots emptied by the
                // withdrawals above. For example, with every slot full, trading away one whole
                // stack frees that slot for a one-stack output.
                outMats.forEach(builder::deposit);
                if (builder.getResult() == TradeTransaction.Result.SUCCESS) {
                    TradeTransaction transaction = builder.build();
                    // The action charges the cost and then writes the staged slots into the
                    // player's inventory.
                    return TradeOffer.Result.success("gui.market.message.successful.trade", () -> {
                        account.decBalance(getCost());
                        transaction.confirm();
                    });
                } else { // ==== And if inventory is full and you can no longer get anything else ==== //
                    return TradeOffer.Result.failure("gui.market.message.failure.inventory_is_full");
                }
            } else { // ====== And if a player does not have enough of left-hand materials ====== //
                return TradeOffer.Result.failure("gui.market.message.failure.not_enough_of_items");
            }
        } else { // ===== And if the player is out of balance ===== //
            return TradeOffer.Result.failure("gui.market.message.failure.has_no_money");
        }
    }

    /**
     * As an inner class, every call mutates the enclosing offer. build returns that same object,
     * so builder calls made after build still change it.
     */
    public class Builder {
        public Builder inner(TradeOffer.SimpleItemMaterial material){
            inMats.add(material);
            return this;
        }

        public Builder outter(TradeOffer.SimpleItemMaterial material){
            outMats.add(material);
            return this;
        }

        public Builder cost(int value){
            TradeOfferBarter.this.cost = value;
            return this;
        }

        public TradeOfferBarter build(){
            return TradeOfferBarter.this;
        }
    }
}
