// Stand-in for Forge's FMLEventChannel: records the packets sent to the server.
package net.minecraftforge.fml.common.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLEventChannel {
    public final List<FMLProxyPacket> sent = new ArrayList<FMLProxyPacket>();
    public void sendToServer(FMLProxyPacket packet) {
        sent.add(packet);
    }
}
