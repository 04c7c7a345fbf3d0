// Stand-in for current Minecraft's ServerData: no members, only the mixin accessor names it.
package net.minecraft.client.multiplayer;

public class ServerData {
}
