/*
 * Represents a single-material trade for money; the direction is chosen by the Type that prepare
 * is called on, not stored in the offer. BUY stages a copy of the material's icon into the
 * player's inventory and charges the cost, while SELL stages the removal of matching items and
 * credits the cost. Each direction returns a TradeOffer.Result whose action applies the money
 * change and commits the staged slots together. Only the material and the cost are saved to NBT.
 */
package noppes.npcs.trade;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.util.EconomyHelper;

import org.rhino.economy.mod.common.account.Account;

/**
 * Extending TradeOffer makes its nested Result and SimpleItemMaterial usable here without
 * qualification.
 */
public class TradeOfferFinance extends TradeOffer {

    public static NBTTagCompound writeToNBT(TradeOfferFinance offer){
        NBTTagCompound tagCompound = new NBTTagCompound();
        tagCompound.func_74782_a("material", TradeOffer.SimpleItemMaterial.writeToNBT(offer.getMaterial()));
        tagCompound.func_74768_a("cost", offer.getCost());
        return tagCompound;
    }

    public static TradeOfferFinance readFromNBT(NBTTagCompound tagCompound){
        return new TradeOfferFinance(TradeOffer.SimpleItemMaterial.readFromNBT(tagCompound.func_74775_l("material")), tagCompound.func_74762_e("cost"));
    }

    public enum Type {
        BUY {
            // Buying checks that the balance is at least the cost before any inventory work, then
            // stages the deposit into slots 0 to 35.
            @Override

            public Result prepare(EntityPlayer player, TradeOfferFinance offer) {
                Account account = EconomyHelper.getAccount(player);
                if (account.getBalance() >= offer.getCost()) {
                    // The deposit stages a copy of the icon, so the stored material keeps its
                    // count, and the icon's full count is the amount bought.
                    TradeTransaction transaction = TradeTransaction.builder(player).deposit(offer.getMaterial()).build();
                    if (transaction.getResult() == TradeTransaction.Result.SUCCESS) {
                        return TradeOffer.Result.success("gui.market.message.successful.buy", () -> {
                            account.decBalance(offer.getCost());
                            transaction.confirm();
                        });
                    } else { // And if there is no place to put them
                        return TradeOffer.Result.failure("gui.market.message.failure.inventory_is_full");
                    }
                } else { // If there is not enough money
                    return TradeOffer.Result.failure("gui.market.message.failure.has_no_money");
                }
            }
        }, SELL {
            // Selling has no balance check. It only needs enough matching items in slots 0 to 35,
            // judged by the material's own matcher, so its ignore flags decide whether damaged or
            // differently tagged items count.
            @Override
            public Result prepare(EntityPlayer player, TradeOfferFinance offer) {
                Account account = EconomyHelper.getAccount(player);
                TradeTransaction transaction = TradeTransaction.builder(player).withdraw(offer.getMaterial()).build();
                if(transaction.getResult() == TradeTransaction.Result.SUCCESS) {
                    return TradeOffer.Result.success("gui.market.message.successful.sell", () -> {
                        // The cost is added here rather than subtracted, which is the only
                        // difference in money handling from BUY.
                        account.incBalance(offer.getCost());
                        transaction.confirm();
                    });
                } else { // Why don't you have enough of them?
                    return TradeOffer.Result.failure("gui.market.message.failure.not_enough_of_items");
                }
            }
        };

        /**
         * Each constant supplies its own prepare, so callers dispatch through the chosen Type with
         * the offer as an argument.
         */
        public abstract Result prepare(EntityPlayer player, TradeOfferFinance offer);
    }

    private final SimpleItemMaterial material;
    private final int cost;

    public TradeOfferFinance(SimpleItemMaterial material, int cost) {
        this.material = material;
        this.cost = cost;
    }

    public SimpleItemMaterial getMaterial(){
        return material;
    }

    public int getCost() {
        return cost;
    }
}
