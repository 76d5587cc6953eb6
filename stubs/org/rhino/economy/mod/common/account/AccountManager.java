// Stand-in for the economy mod's AccountManager: the players' accounts by name.
package org.rhino.economy.mod.common.account;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {
    private final Map<String, Account> accounts = new HashMap<String, Account>();

    public synchronized Account getAccount(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account();
            accounts.put(name, account);
        }
        return account;
    }
}
