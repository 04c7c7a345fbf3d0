package com.pelleno.mods.bhmenu.client.screen;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * A GuiButton but with a better lambda
 */
public class PressableButton extends GuiButton {

	/**
	 * This is called with the button itself after every click that vanilla accepts as a press.
	 */
	private final Consumer<PressableButton> onPressed;

	public PressableButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, Consumer<PressableButton> onPressed) {

		super(buttonId, x, y, widthIn, heightIn, buttonText);
		this.onPressed = onPressed;
	}

	/**
	 * Executes the consumer if the click was clicked
	 */
	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {

		// The callback runs only when the vanilla check (enabled, visible, under the mouse)
		// passes; the return value tells the screen whether the click was consumed.
		if (super.func_146116_c(mc, mouseX, mouseY)) {
			this.onPressed.accept(this);
			return true;
		}
		return false;
	}
}
