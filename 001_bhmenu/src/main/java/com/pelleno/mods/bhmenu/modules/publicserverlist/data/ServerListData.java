/*
 * Wraps a list of Minecraft ServerData entries with indexed reads, predicate filtering and
 * copying.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.data;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ServerData;

public class ServerListData {

    /**
     * Stored by reference, so later changes to the caller's list show through here.
     */
    private List<ServerData> publicServers;

    public ServerListData(List<ServerData> publicServers) {
        this.publicServers = publicServers;
    }

    public int size() {
        return publicServers.size();
    }

    public ServerData get(int index) {
        return publicServers.get(index);
    }

    /**
     * Builds a new list per call, leaving the stored list unchanged.
     */
    public List<ServerData> filtered(Predicate<ServerData> filter) {
        return publicServers.stream()
                .filter(filter)
                .collect(Collectors.toList());
    }

    /**
     * Shallow copy sharing the same ServerData objects.
     */
    public List<ServerData> copy() {
        return new ArrayList<>(publicServers);
    }

}
