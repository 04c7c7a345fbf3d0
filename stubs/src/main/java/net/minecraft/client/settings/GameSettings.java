// Stand-in for Minecraft 1.12.2's GameSettings: only the touchscreen option the code reads.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_85185_A;
}
