// Stand-in for current Minecraft's GuiEventListener: takes clicks, keys (GLFW codes) and typed characters; children() lets a container pass them on.
package net.minecraft.client.gui.components.events;

import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
    default boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        return false;
    }

    default boolean keyPressed(int key) {
        return false;
    }

    default boolean charTyped(char c) {
        return false;
    }

    default void setFocused(boolean focused) {
    }

    default List<? extends GuiEventListener> children() {
        return List.of();
    }
}
