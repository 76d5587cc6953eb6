package noppes.npcs.client;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

import noppes.npcs.constants.EnumPacketServer;

public class Client {
    private static final String CHANNEL_NAME = "npcs";
    /**
     * Registration and every packet use the same name.
     */
    public static final FMLEventChannel Channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL_NAME);

    /**
     * Sends one packet to the server: the type, then each int, boolean, String or compound in order;
     * a null is left out, so a flag written before it tells the server whether it follows.
     */
    public static void sendData(EnumPacketServer type, Object... objects) {
        PacketBuffer buffer = new PacketBuffer();
        // The ordinal goes first, so reordering EnumPacketServer changes what the server reads.
        buffer.writeInt(type.ordinal());
        for (Object object : objects) {
            // Any other type, such as a Long, falls through every branch and is dropped like a
            // null.
            if (object instanceof Integer)
                buffer.writeInt((Integer) object);
            else if (object instanceof Boolean)
                buffer.writeBoolean((Boolean) object);
            else if (object instanceof String)
                buffer.func_180714_a((String) object);
            else if (object instanceof NBTTagCompound)
                buffer.func_150786_a((NBTTagCompound) object);
        }
        Channel.sendToServer(new FMLProxyPacket(buffer, CHANNEL_NAME));
    }
}
