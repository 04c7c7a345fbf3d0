/*
 * Widget contract: read and move position, read height and func_146200_o, set width, and draw with
 * mouse position and partial ticks.
 */
package com.pelleno.mods.bhmenu.client.screen;

import net.minecraft.client.Minecraft;

/**
 * Common methods for widgets
 */
public interface IGuiComponent {

    int getX();

    int getY();

    int func_146200_o();

    int getHeight();

    void setX(int x);

    void setY(int y);

    void _setWidth(int width);

    void draw(Minecraft mc, int mouseX, int mouseY, float partialTicks);

}
