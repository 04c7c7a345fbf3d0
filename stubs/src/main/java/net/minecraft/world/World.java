// Stand-in for Minecraft's world (1.6.4 to 1.16 World, 1.18+ Level): its server, loaded entities and chunk source,
// under the SRG and Mojang names the mods use.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.world.entity.Entity;

public class World {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    /** The loaded entities (1.6.4/1.12.2 {@code loadedEntityList}). */
    public final List<Entity> field_72996_f = new ArrayList<>();

    public World(MinecraftServer server, int entities, int loadedChunks) {
        this.server = server;
        this.chunkSource = new ServerChunkCache(loadedChunks);
        for (int i = 0; i < entities; i++) {
            field_72996_f.add(new Entity());
        }
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** 1.12.2/1.16's {@code getMinecraftServer}/{@code getServer}. */
    public MinecraftServer func_73046_m() {
        return getServer();
    }

    public MinecraftServer m_7654_() {
        return getServer();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** 1.6.4 to 1.16's {@code getChunkProvider}. */
    public ServerChunkCache func_72863_F() {
        return getChunkSource();
    }

    public ServerChunkCache m_7726_() {
        return getChunkSource();
    }

    public Iterable<Entity> getAllEntities() {
        return field_72996_f;
    }

    public Iterable<Entity> m_8583_() {
        return getAllEntities();
    }

    /** 1.16's entity stream. */
    public Stream<Entity> getEntities() {
        return field_72996_f.stream();
    }
}
