/*
 * Settings screen split so that the left column holds the pack id and partner id boxes, the edit
 * mode tick box and Close. The right part holds a ModuleSelectionList with one pack entry per
 * module. Widgets are rebuilt from the global properties on each init, and saveEdits copies edits
 * into them on close and before a rebuild. The static hasChanged flag, shared with
 * UserConfigScreen, decides whether closing saves the file and reloads the modules.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.config.lists.ModuleSelectionList;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;
import com.pelleno.mods.bhmenu.config.values.StringHolder;
import com.pelleno.mods.bhmenu.modules.IModule;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class PackConfigScreen extends GuiScreen {

	/* CONST */
	private static final String MOD_TEXT = I18n.func_135052_a("screen.config.mod");
	private static final String CLOSE_TEXT = I18n.func_135052_a("screen.config.close");
	private static final String FEATURES_TEXT = I18n.func_135052_a("screen.config.features");
	private static final String PACK_ID_TEXT = I18n.func_135052_a("config.pack_id");
	private static final String PARTNER_ID_TEXT = I18n.func_135052_a("config.partner_id");
	private static final String PACK_EDIT_MODE_TEXT = I18n.func_135052_a("config.pack_edit_mode");

	/* INSTANCE */
	public static final float SPLIT = 0.3f;
	private final GuiScreen parent;
	private ModuleSelectionList moduleSelectionList;
	private TextConfigEditBox packIdEditBox;
	private TextConfigEditBox partnerIdEditBox;
	private TickBoxConfigComponent enableConfigScreenTickButton;

	/* INTERNALS */
	public static boolean hasChanged;

	public PackConfigScreen(GuiScreen parent) {

		this.parent = parent;
	}

	@Override
	public void func_73866_w_() { // initialize

		super.func_73866_w_();

		// A resize inits the screen again and rebuilds everything from the config, so the edits
		// made so far are saved first, as a close would.
		if (this.moduleSelectionList != null) {
			this.saveEdits();
		}

		// SPLIT gives the left column 30 percent of the width, and the cast truncates, so width
		// 400 gives 120 and width 427 gives 128.
		int splitWidth = (int) (SPLIT * this.field_146294_l);

		this.moduleSelectionList = new ModuleSelectionList(this, this.field_146297_k, this.field_146294_l - splitWidth, this.field_146295_m, 45, this.field_146295_m - 8, 30);

		for (IModule module : ModRoot.get().modules.getAll()) {
			this.moduleSelectionList.addPackEntry(module);
		}

		this.moduleSelectionList.field_148152_e = splitWidth;
		this.moduleSelectionList.field_148151_d = this.field_146294_l;

		int boxWidth = 100;

		// Boxes are 100 wide and centred in the left column; at splitWidth 120 they start at x 10,
		// with their labels drawn 15 above at y 60 and 110.
		this.packIdEditBox = new TextConfigEditBox(0, new StringHolder(GlobalConfigs.packId), this.field_146289_q, (splitWidth - boxWidth) / 2, 75, boxWidth, 20, PACK_ID_TEXT);

		this.partnerIdEditBox = new TextConfigEditBox(1, new StringHolder(GlobalConfigs.partnerId), this.field_146289_q, (splitWidth - boxWidth) / 2, 125, boxWidth, 20, PARTNER_ID_TEXT);

		// Capped at 160 and kept 20 narrower than the column, so at splitWidth 120 the Close
		// button is 100 wide at x 10.
		int buttonWidth = Math.min(splitWidth - 20, 160);

		// Each holder wraps the live global property, and edits reach it only when save() is
		// called in onClose or before a resize.
		this.enableConfigScreenTickButton = new TickBoxConfigComponent(2, new BooleanHolder(GlobalConfigs.packEditMode), splitWidth / 2 - 10, this.field_146295_m - 20 - 35, 20, 20);

		this.func_189646_b(this.enableConfigScreenTickButton);

		// Close only switches to the parent and leaves saving to func_146281_b.
		this.func_189646_b(new PressableButton(4, (splitWidth - buttonWidth) / 2, this.field_146295_m - 20 - 8, buttonWidth, 20, CLOSE_TEXT, b -> this.field_146297_k.func_147108_a(this.parent)));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float delta) {

		int splitWidth = (int) (SPLIT * this.field_146294_l);

		this.func_146276_q_(); // drawDefaultBackground
		this.moduleSelectionList.func_148128_a(mouseX, mouseY, delta); // ListEntry#draw happens here

		// The edit boxes are drawn after super because they are not in the button list, which is
		// also why they need their own tick, click and key forwarding.
		super.func_73863_a(mouseX, mouseY, delta);
		this.partnerIdEditBox.func_146194_f();
		this.packIdEditBox.func_146194_f();
		this.func_73732_a(this.field_146289_q, MOD_TEXT, this.field_146294_l / 2, 10, 0xFFFFFF);
		this.func_73732_a(this.field_146289_q, FEATURES_TEXT, (this.field_146294_l + splitWidth) / 2, 30, 0xFFFFFF);

		this.func_73732_a(this.field_146289_q, PACK_ID_TEXT, splitWidth / 2, 60, 0xFFFFFF);
		this.func_73732_a(this.field_146289_q, PARTNER_ID_TEXT, splitWidth / 2, 110, 0xFFFFFF);
		// At height 240 the edit mode label is drawn at 183 minus field_78288_b and the tick box
		// at 185.
		this.func_73732_a(this.field_146289_q, PACK_EDIT_MODE_TEXT, splitWidth / 2, this.field_146295_m - 20 - 37 - this.field_146289_q.field_78288_b, 0xFFFFFF);
	}

	@Override
	public void func_73876_c() { // onUpdate?

		// Only the two boxes are ticked; super is not called.
		this.packIdEditBox.func_146178_a();
		this.partnerIdEditBox.func_146178_a();
	}

	@Override
	public void func_146274_d() throws IOException { // Mouse events

		super.func_146274_d();

		this.moduleSelectionList.func_178039_p();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

		super.func_73864_a(mouseX, mouseY, mouseButton);

		// Each click is offered to both boxes and then to the list, whether or not a button
		// already used it.
		this.packIdEditBox.func_146192_a(mouseX, mouseY, mouseButton);
		this.partnerIdEditBox.func_146192_a(mouseX, mouseY, mouseButton);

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
			// Escape leaves without discarding; the edits are still saved when func_146281_b runs.
			this.field_146297_k.func_147108_a(this.parent);
			{

				if (this.field_146297_k.field_71462_r == null) {
					this.field_146297_k.func_71381_h();
				}
			}
			return;
		}

		// Both boxes receive every key.
		this.packIdEditBox.func_146201_a(typedChar, keyCode);
		this.partnerIdEditBox.func_146201_a(typedChar, keyCode);
	}

	@Override
	public void func_146281_b() { // onClose

		// Edits are saved on every close, but the file is written and the modules reloaded only
		// when hasChanged was set.
		this.saveEdits();

		// hasChanged is static and UserConfigScreen also reads and clears it, so whichever screen
		// closes first after it is set does the reload.
		if (hasChanged) {
			GlobalConfigs.reloadConfigs();
			hasChanged = false;
		}
	}

	/** Hands the boxes', tick box's and module rows' edits to their config values. */
	private void saveEdits() {
		this.packIdEditBox.save();
		this.partnerIdEditBox.save();
		this.enableConfigScreenTickButton.save();

		this.moduleSelectionList.saveAll();
	}
}
