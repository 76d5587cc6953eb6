// Stand-in for the economy mod's Account: a player's money balance.
package org.rhino.economy.mod.common.account;

public class Account {
    private long balance;

    public long getBalance() {
        return balance;
    }

    public void incBalance(long amount) {
        balance += amount;
    }

    public void decBalance(long amount) {
        balance -= amount;
    }
}
