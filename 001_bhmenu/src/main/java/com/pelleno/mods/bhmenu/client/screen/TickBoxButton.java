/*
 * A 20 by 20 image toggle that draws from the custom widget texture and flips its own boolean
 * before running a Runnable on each accepted click. Its state can be carried across a rebuild by
 * passing the previous instance to the constructor.
 */
package com.pelleno.mods.bhmenu.client.screen;

import com.pelleno.mods.bhmenu.ModRef;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.renderer.GlStateManager;

public class TickBoxButton extends GuiButtonImage {

	private boolean isToggled;
	private final Runnable onPressed;

	public TickBoxButton(int buttonId, int x, int y, TickBoxButton prev, Runnable onPressed) {

		super(buttonId, x, y, 20, 20, 0, 0, 20, ModRef.CUSTOM_WIDGETS);
		this.onPressed = onPressed;
		// prev may be null; the box then starts untoggled, the boolean default.
		if (prev != null)
			this.isToggled = prev.isToggled;
	}


	// This is basically the vanilla GuiButton.drawButton method edited to fit our custom texture and its non-interactable states & states
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {

		if (!this.field_146125_m)
			return;

		this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

		// Hover picks column 20 over 0 and toggled picks row 80 over 60, so the four states are
		// four cells of one 40 by 40 area.
		int texX = (this.field_146123_n ? 20 : 0);
		int texY = (60 + (this.isToggled ? 20 : 0));

		Minecraft.func_71410_x().func_110434_K().func_110577_a(ModRef.CUSTOM_WIDGETS);
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
		GlStateManager.func_179147_l();
		GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.func_179126_j();

		this.func_73729_b(this.field_146128_h, this.field_146129_i, texX, texY, this.field_146120_f, this.field_146121_g);

		GlStateManager.func_179097_i();
	}


	/**
	 * Executes the consumer if the click was clicked
	 */
	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {

		// The toggle happens before onPressed runs, so the state has already flipped when the
		// callback fires; a rejected click changes nothing.
		if (super.func_146116_c(mc, mouseX, mouseY)) {
			this.toggle();
			this.onPressed.run();
			return true;
		}
		return false;
	}

	public void toggle() {

		this.isToggled = !this.isToggled;
	}
}
