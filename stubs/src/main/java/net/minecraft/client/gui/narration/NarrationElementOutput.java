// Stand-in for current Minecraft's NarrationElementOutput (narration is not run).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
