// Stand-in for Forge's NetworkRegistry: makes the mod's named packet channels.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, FMLEventChannel> channels = new HashMap<String, FMLEventChannel>();

    private NetworkRegistry() {
    }

    public synchronized FMLEventChannel newEventDrivenChannel(String name) {
        // A repeated name returns the same channel here. Forge rejects an already registered name.
        FMLEventChannel channel = channels.get(name);
        if (channel == null) {
            channel = new FMLEventChannel();
            channels.put(name, channel);
        }
        return channel;
    }
}
