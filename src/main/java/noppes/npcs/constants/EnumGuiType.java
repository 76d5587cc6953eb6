package noppes.npcs.constants;

/**
 * The screens the mod opens; the ordinal is the id handed to the GUI handler.
 */
public enum EnumGuiType {
    /**
     * The ordinal is the id, so reordering changes ids; add new screens only at the end.
     */
    PlayerBarterTrader, SetupBarterTrader, PlayerMoneyTrader, SetupMoneyTrader
}
