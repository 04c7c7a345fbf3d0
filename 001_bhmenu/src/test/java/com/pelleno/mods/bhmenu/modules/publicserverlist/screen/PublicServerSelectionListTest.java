/*
 * Builds a PublicServerSelectionList directly over ServerData with preset pings, then checks which
 * entries stay in filteredEntries, and in what order, as the name filter and the two sorts change.
 * A Minecraft instance on the temp folder is created only when none exists yet.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelleno.mods.bhmenu.modules.publicserverlist.data.ServerListData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The public list's rules: only servers that answered a ping, the name filter, the player count and ping sorts. */
class PublicServerSelectionListTest {

    @TempDir
    Path gameDir;

    /** A server whose ping is already taken (so the list does not ping it again). */
    private static ServerData server(String name, long ping, String players) {
        ServerData server = new ServerData(name, name + ":1", false);
        server.field_78841_f = true;
        server.field_78844_e = ping;
        server.field_147412_i = players;
        return server;
    }

    private static List<String> names(PublicServerSelectionList list) {
        return list.filteredEntries.stream().map(e -> e.getServerData().field_78847_a).toList();
    }

    @Test
    void listsAnsweredServersFilteredByNameSortedByPlayersThenPing() {
        // The instance is made at most once per JVM; later tests reuse it.
        if (Minecraft.func_71410_x() == null) new Minecraft(gameDir.toFile());
        // Ping -1 together with CANT_CONNECT_TEXT makes a refused server; it and Sky Pending with
        // ping -2 are both left out below.
        ServerData refused = server("Sky Refused", -1L, null);
        refused.field_78843_d = PublicServerSelectionList.CANT_CONNECT_TEXT.get();
        PublicServerSelectionList list = new PublicServerSelectionList(new PublicServersScreen(null, List.of()), Minecraft.func_71410_x(), 256, 240, 32, 232, 36);
        list.updateOnlineServers(new ServerListData(List.of(server("Sky One", 30, "a\nb\nc"), server("Sky Two", 10, "a"), refused,
                server("Other", 5, null), server("Sky Three", 20, "a\nb\nc"), server("Sky Pending", -2L, null))));
        for (int i = 0; i < 6; i++) list.tick();
        // Input order, minus the refused and the pending server.
        assertEquals(List.of("Sky One", "Sky Two", "Other", "Sky Three"), names(list));

        list.setNameFilter("SKY");
        assertEquals(List.of("Sky One", "Sky Two", "Sky Three"), names(list));
        list.togglePingSort();
        // Ping ascending: Sky Two at 10, then Sky Three at 20, then Sky One at 30.
        assertEquals(List.of("Sky Two", "Sky Three", "Sky One"), names(list));
        list.togglePlayerCountSort();
        // Player count first, then ping: Sky Three and Sky One both list three players and are
        // ordered 20 before 30, then Sky Two with one.
        assertEquals(List.of("Sky Three", "Sky One", "Sky Two"), names(list));
        list.togglePingSort();
        list.setNameFilter("");
        // With the ping sort off, Sky One and Sky Three tie on three players and keep their input
        // order, while Other, with no players, comes last.
        assertEquals(List.of("Sky One", "Sky Three", "Sky Two", "Other"), names(list));
    }
}
