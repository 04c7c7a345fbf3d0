// Stand-in for Minecraft 1.12.2's SoundHandler: the stand-in game plays no sound.
package net.minecraft.client.audio;

public class SoundHandler {
}
