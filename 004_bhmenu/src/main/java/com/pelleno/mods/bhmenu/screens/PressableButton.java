/*
 * Extends GuiButton so each button carries its own press action as a Consumer given at
 * construction.
 */
package com.pelleno.mods.bhmenu.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiButton;

public class PressableButton extends GuiButton {
    private final Consumer<PressableButton> onPressed;

    public PressableButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, Consumer<PressableButton> onPressed) {
        super(buttonId, x, y, widthIn, heightIn, buttonText);
        this.onPressed = onPressed;
    }

    /**
     * Passes this button to the callback, so one Consumer can serve several buttons and tell them
     * apart.
     */
    public void onPressed() {
        this.onPressed.accept(this);
    }
}
