package noppes.npcs.constants;

/**
 * The packets the client sends to the server; the ordinal goes first in each.
 */
public enum EnumPacketServer {
    /**
     * The leading ordinal is read back as the type, so add new packets only at the end.
     */
    BarterMarketConfirm, BarterMarketSetMaterials, BarterMarketCleanMaterials, MoneyMarketOffer, MoneyMarketConfirm, TraderMarketSave, RoleSave
}
