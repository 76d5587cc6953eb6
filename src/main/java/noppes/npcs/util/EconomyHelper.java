/*
 * Looks up economy accounts by name through the EconomyMod proxy's account manager, and shares one
 * logger named "Trader".
 */
package noppes.npcs.util;

import net.minecraft.entity.player.EntityPlayer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.rhino.economy.mod.EconomyMod;
import org.rhino.economy.mod.common.account.Account;

public final class EconomyHelper {
    public static final Logger logger = LogManager.getLogger("Trader");

    public static Account getAccount(EntityPlayer player) {
        // Passes the player's func_70005_c_ value to the String overload, so both overloads
        // resolve accounts the same way.
        return getAccount(player.func_70005_c_());
    }

    public static Account getAccount(String name) {
        return EconomyMod.getProxy().getAccountManager().getAccount(name);
    }

    public static Logger getLogger() {
        return EconomyHelper.logger;
    }
}
