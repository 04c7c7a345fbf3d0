// Stand-in for current Minecraft's multiplayer screen: only the class the mixins target; nothing of this version opens it.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    public JoinMultiplayerScreen(Screen parent) {
        // The parent is dropped here; the game's screen keeps it to go back to.
        super(Component.translatable("multiplayer.title"));
    }
}
