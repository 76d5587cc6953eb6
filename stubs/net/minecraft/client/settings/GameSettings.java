// Stand-in for the game's options: only the advanced-tooltips switch.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_82882_x;
}
