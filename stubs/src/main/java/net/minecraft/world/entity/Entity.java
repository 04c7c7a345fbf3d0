// Stand-in for Minecraft's Entity: the mods only count them.
package net.minecraft.world.entity;

public class Entity {
}
