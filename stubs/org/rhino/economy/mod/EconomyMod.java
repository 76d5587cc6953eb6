// Stand-in for the economy mod's main class: gives the one shared proxy.
package org.rhino.economy.mod;

import org.rhino.economy.mod.common.CommonProxy;

public class EconomyMod {
    private static final CommonProxy PROXY = new CommonProxy();

    public static CommonProxy getProxy() {
        return PROXY;
    }
}
