// Stand-in for current Minecraft's NarratableEntry marker (narration is not run).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
