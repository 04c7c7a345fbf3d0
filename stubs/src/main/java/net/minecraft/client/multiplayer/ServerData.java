// Stand-in for current Minecraft's ServerData (no current-version members: only the mixin accessor names it; 1.12.2's are merged in by the lead).
package net.minecraft.client.multiplayer;

public class ServerData {
}
