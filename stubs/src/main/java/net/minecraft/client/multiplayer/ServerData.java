// Stand-in for Minecraft 1.12.2's ServerData: a server entry (name, address, icon) and its last ping status.
package net.minecraft.client.multiplayer;

import net.minecraft.nbt.NBTTagCompound;

public class ServerData {
    public String field_78847_a, field_78845_b;
    /** population, MOTD, game version and player list text as the last ping gave them */
    public String field_78846_c = "", field_78843_d = "", field_82822_g = "1.12.2", field_147412_i;
    public long field_78844_e;
    public int field_82821_f = 340;
    public boolean field_78841_f;
    private String icon;

    /**
     * The lan flag is ignored here; the game's entry keeps it.
     */
    public ServerData(String name, String ip, boolean lan) {
        this.field_78847_a = name;
        this.field_78845_b = ip;
    }

    public NBTTagCompound func_78836_a() {
        NBTTagCompound compound = new NBTTagCompound();
        compound.setString("name", field_78847_a);
        compound.setString("ip", field_78845_b);
        if (icon != null) compound.setString("icon", icon);
        return compound;
    }

    public static ServerData func_78837_a(NBTTagCompound compound) {
        ServerData server = new ServerData(compound.getString("name"), compound.getString("ip"), false);
        if (compound.hasKey("icon")) server.icon = compound.getString("icon");
        return server;
    }

    public String func_147409_e() {
        return icon;
    }

    public void func_147407_a(String icon) {
        this.icon = icon;
    }

    public void func_152583_a(ServerData other) {
        this.field_78847_a = other.field_78847_a;
        this.field_78845_b = other.field_78845_b;
        this.icon = other.icon;
    }
}
