// Stand-in for Minecraft's server chunk source (1.6.4 to 1.16 ChunkProviderServer/ServerChunkProvider, 1.18+
// ServerChunkCache): the count of loaded chunks under its SRG and Mojang names.
package net.minecraft.server.level;

public class ServerChunkCache {
    private final int loadedChunks;

    public ServerChunkCache(int loadedChunks) {
        this.loadedChunks = loadedChunks;
    }

    public int getLoadedChunksCount() {
        return loadedChunks;
    }

    public int m_8482_() {
        return getLoadedChunksCount();
    }

    /** 1.6.4 to 1.16's {@code getLoadedChunkCount}. */
    public int func_73152_e() {
        return getLoadedChunksCount();
    }
}
