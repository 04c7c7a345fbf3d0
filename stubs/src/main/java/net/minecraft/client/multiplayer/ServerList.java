// Stand-in for Minecraft 1.12.2's ServerList: the saved servers, kept in servers.dat in the game folder.
package net.minecraft.client.multiplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ServerList {
    private final File file;
    private final List<ServerData> field_78858_b = new ArrayList<>();

    public ServerList(Minecraft mc) {
        this.file = new File(mc.field_71412_D, "servers.dat");
        func_78853_a();
    }

    public void func_78853_a() {
        field_78858_b.clear();
        try {
            NBTTagCompound compound = CompressedStreamTools.func_74797_a(file);
            if (compound != null) compound.getCompoundList("servers").forEach(tag -> field_78858_b.add(ServerData.func_78837_a(tag)));
        } catch (IOException e) {
            // Load and save failures throw here; the game's list only logs them.
            throw new IllegalStateException("Couldn't load " + file, e);
        }
    }

    public void func_78855_b() {
        List<NBTTagCompound> servers = new ArrayList<>();
        field_78858_b.forEach(server -> servers.add(server.func_78836_a()));
        NBTTagCompound compound = new NBTTagCompound();
        compound.setCompoundList("servers", servers);
        try {
            CompressedStreamTools.func_74793_a(compound, file);
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't save " + file, e);
        }
    }

    public ServerData func_78850_a(int index) {
        return field_78858_b.get(index);
    }

    public void removeServerData(int index) {
        field_78858_b.remove(index);
    }

    public void func_78849_a(ServerData server) {
        field_78858_b.add(server);
    }

    public int countServers() {
        return field_78858_b.size();
    }

    public int func_78856_c() {
        return countServers();
    }

    public void swapServers(int pos1, int pos2) {
        ServerData server = field_78858_b.get(pos1);
        field_78858_b.set(pos1, field_78858_b.get(pos2));
        field_78858_b.set(pos2, server);
        func_78855_b();
    }
}
