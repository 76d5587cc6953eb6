// Stand-in for the economy mod's CommonProxy: holds the one account manager.
package org.rhino.economy.mod.common;

import org.rhino.economy.mod.common.account.AccountManager;

public class CommonProxy {
    private final AccountManager accountManager = new AccountManager();

    public AccountManager getAccountManager() {
        return accountManager;
    }
}
