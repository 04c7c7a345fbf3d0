// Stand-in for Minecraft 1.16's ServerWorld: the server's world under its 1.16 name, see World.
package net.minecraft.world.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class ServerWorld extends WorldServer {
    public ServerWorld(MinecraftServer server, int entities, int loadedChunks) {
        super(server, entities, loadedChunks);
    }
}
