// Stand-in for Minecraft 1.6.4/1.12.2's WorldServer: the server's world, see World.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    public WorldServer(MinecraftServer server, int entities, int loadedChunks) {
        super(server, entities, loadedChunks);
    }
}
