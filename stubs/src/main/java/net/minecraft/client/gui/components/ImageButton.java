// Stand-in for current Minecraft's ImageButton: a button with its sprites.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.CommonComponents;

/**
 * Unlike Minecraft's, the sprites are never drawn.
 */
public class ImageButton extends Button {
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
        this.sprites = sprites;
    }
}
