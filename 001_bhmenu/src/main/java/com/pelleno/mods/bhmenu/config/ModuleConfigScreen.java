/*
 * Screen that edits one module's settings through a ModuleConfigList filled by the supplied
 * populator. The list is built once and only resized on later inits, and mouse and key events are
 * forwarded to it. Edits reach the config only through Save, which calls saveAll before returning
 * to the parent. Discard and Escape return without saving, and closing itself saves nothing.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;
import com.pelleno.mods.bhmenu.modules.IModule;

import java.io.IOException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

/**
 * Screen for letting user edit a module's configs.
 */
public class ModuleConfigScreen extends GuiScreen {

	/* CONSTANTS */
	private static final String SAVE_TEXT = I18n.func_135052_a("screen.config.save");
	private static final String DISCARD_TEXT = I18n.func_135052_a("screen.config.discard");

	/* INSTANCE */
	private final GuiScreen parent;
	private final IModule module;
	private ModuleConfigList configList;
	/**
	 * Receives the list and a Consumer of entries; it is handed to populateModuleConfigList once,
	 * on the first init.
	 */
	private final BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator;

	/* INTERNALS */

	public ModuleConfigScreen(GuiScreen parent, IModule module, BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator) {

		this.parent = parent;
		this.module = module;
		this.configPopulator = configPopulator;
	}

	@Override
	public void func_73866_w_() { // initialize

		super.func_73866_w_();
		// Inits after a resize find the list already built, so its entries and unsaved edits
		// survive, and only the bounds are reapplied below.
		if (this.configList == null) {

			this.configList = new ModuleConfigList(this, this.field_146297_k, this.field_146294_l, this.field_146295_m, 40, this.field_146295_m - 40, 30);
			this.configList.populateModuleConfigList(this.configPopulator);
		}

		// Passes the current width and height with 40 and height minus 40, matching the
		// constructor; at height 240 that is 40 and 200.
		this.configList.func_148122_a(this.field_146294_l, this.field_146295_m, 40, this.field_146295_m - 40);

		// Save sits at width/2 - 105 and Discard at width/2 + 5, each 100 wide with a 10 gap; at
		// width 320 they cover 55–155 and 165–265.
		this.func_189646_b(new PressableButton(0, this.field_146294_l / 2 - 105, this.field_146295_m - 30, 100, 20, SAVE_TEXT, b -> this.saveAndExit()));
		this.func_189646_b(new PressableButton(1, this.field_146294_l / 2 + 4 + 1, this.field_146295_m - 30, 100, 20, DISCARD_TEXT, b -> this.discardAndExit()));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float delta) {

		this.func_146276_q_(); // drawDefaultBackground
		this.configList.func_148128_a(mouseX, mouseY, delta); // ListEntry#draw happens here

		super.func_73863_a(mouseX, mouseY, delta);
		// The title key is built from the module id, so each module needs its own translation
		// entry.
		this.func_73732_a(this.field_146289_q, I18n.func_135052_a("screen.config.modules." + this.module.getId() + ".name"), this.field_146294_l / 2, 10, -1);
	}

	@Override
	public void func_73876_c() { // onUpdate?

		super.func_73876_c();
	}

	@Override
	public void func_146274_d() throws IOException { // Mouse events

		super.func_146274_d();

		this.configList.func_178039_p();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

		super.func_73864_a(mouseX, mouseY, mouseButton);

		this.configList.func_148179_a(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void func_146286_b(int mouseX, int mouseY, int mouseButton) {

		super.func_146286_b(mouseX, mouseY, mouseButton);

		this.configList.func_148181_b(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// Keyboard events

		if (keyCode == Keyboard.KEY_ESCAPE) {
			// Escape behaves exactly like Discard.
			this.discardAndExit();
			return;
		}

		this.configList.keyTyped(typedChar, keyCode);
	}

	private void saveAndExit() {

		ModRef.LOGGER.info("Saving config changes");
		this.configList.saveAll();

		this.field_146297_k.func_147108_a(this.parent);
	}

	private void discardAndExit() {

		ModRef.LOGGER.info("Discarding config changes");
		this.field_146297_k.func_147108_a(this.parent);
	}

	/**
	 * Left empty, so closing writes nothing; only saveAndExit saves.
	 */
	@Override
	public void func_146281_b() { // onClose

	}
}
