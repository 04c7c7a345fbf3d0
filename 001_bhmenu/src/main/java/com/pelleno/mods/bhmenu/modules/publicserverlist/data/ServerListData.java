package com.pelleno.mods.bhmenu.modules.publicserverlist.data;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_642;

/**
 * Keeps the given list without copying, so changes the caller makes to it show through size() and
 * get(). filtered() and copy() return new lists that can be edited independently.
 */
public class ServerListData {

    private List<class_642> publicServers;

    public ServerListData(List<class_642> publicServers) {
        this.publicServers = publicServers;
    }

    public int size() {
        return publicServers.size();
    }

    public class_642 get(int index) {
        return publicServers.get(index);
    }

    public List<class_642> filtered(Predicate<class_642> filter) {
        return publicServers.stream()
                .filter(filter)
                .collect(Collectors.toList());
    }

    public List<class_642> copy() {
        return new ArrayList<>(publicServers);
    }

}
