/*
 * Settings screen with one full-width ModuleSelectionList of user entries, one per module, and a
 * centred Close button. Mouse events go to the list, and the only key handled is Escape, which
 * returns to the parent. On close every row is saved. The file is saved and the modules reloaded
 * only when the shared PackConfigScreen.hasChanged flag is set, which is then cleared.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.config.lists.ModuleSelectionList;
import com.pelleno.mods.bhmenu.modules.IModule;

import java.io.IOException;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class UserConfigScreen extends GuiScreen {

	/* CONST */
	private static final Supplier<String> TITLE_TEXT = () -> I18n.func_135052_a("screen.config.user.title");
	/**
	 * These suppliers translate on each get(), so the text follows the current language rather
	 * than the one active when the class loaded.
	 */
	private static final Supplier<String> CLOSE_TEXT = () -> I18n.func_135052_a("screen.config.close");
	private static final Supplier<String> FEATURES_TEXT = () -> I18n.func_135052_a("screen.config.features");

	/* INSTANCE */
	private final GuiScreen parent;
	private ModuleSelectionList moduleSelectionList;

	public UserConfigScreen(GuiScreen parent) {

		this.parent = parent;
	}

	@Override
	public void func_73866_w_() { // initialize

		super.func_73866_w_();

		// A fresh list is built on every init, spanning from y 45 to 36 above the bottom.
		this.moduleSelectionList = new ModuleSelectionList(this, this.field_146297_k, this.field_146294_l, this.field_146295_m, 45, this.field_146295_m - 36, 30);

		for (IModule module : ModRoot.get().modules.getAll()) {
			this.moduleSelectionList.addUserEntry(module);
		}

		// 200 wide and centred at width/2 - 100, so at width 320 it spans 60–260.
		this.func_189646_b(new PressableButton(0, this.field_146294_l / 2 - 100, this.field_146295_m - 28, 200, 20, CLOSE_TEXT.get(), b -> this.field_146297_k.func_147108_a(this.parent)));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float delta) {

		this.func_146276_q_(); // drawDefaultBackground
		this.moduleSelectionList.func_148128_a(mouseX, mouseY, delta); // ListEntry#draw happens here

		super.func_73863_a(mouseX, mouseY, delta);
		this.func_73732_a(this.field_146289_q, TITLE_TEXT.get(), this.field_146294_l / 2, 10, 0xFFFFFF);
		this.func_73732_a(this.field_146289_q, FEATURES_TEXT.get(), this.field_146294_l / 2, 30, 0xFFFFFF);
	}

	@Override
	public void func_146274_d() throws IOException { // Mouse events

		super.func_146274_d();

		this.moduleSelectionList.func_178039_p();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

		super.func_73864_a(mouseX, mouseY, mouseButton);

		this.moduleSelectionList.func_148179_a(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void func_146286_b(int mouseX, int mouseY, int mouseButton) {

		super.func_146286_b(mouseX, mouseY, mouseButton);

		this.moduleSelectionList.func_148181_b(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// Keyboard events

		if (keyCode == Keyboard.KEY_ESCAPE) {
			// No return is needed because no other key is handled here, so every other key is
			// ignored.
			this.field_146297_k.func_147108_a(this.parent);
			{

				if (this.field_146297_k.field_71462_r == null) {
					this.field_146297_k.func_71381_h();
				}
			}
		}
	}

	@Override
	public void func_146281_b() { // onClose

		// Row edits are saved on every close, whichever way the screen was left.
		this.moduleSelectionList.saveAll();
		if (PackConfigScreen.hasChanged) {
			GlobalConfigs.reloadConfigs();
			PackConfigScreen.hasChanged = false;
		}
	}
}
