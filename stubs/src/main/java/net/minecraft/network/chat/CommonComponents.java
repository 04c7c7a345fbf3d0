// Stand-in for current Minecraft's CommonComponents: shared texts.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component EMPTY = Component.empty();
}
