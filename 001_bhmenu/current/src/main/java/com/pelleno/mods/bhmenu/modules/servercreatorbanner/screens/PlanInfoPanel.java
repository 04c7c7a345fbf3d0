/*
 * Shows a scrolling list of plan feature lines, one centered white text row per feature, fetched
 * once when the panel is built from the plan service for the client's selected language. The list
 * uses 20-pixel rows, puts its scrollbar 6 pixels inside the right edge and adds no widget
 * narration of its own.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.PlanService;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class PlanInfoPanel extends AbstractSelectionList<PlanInfoPanel.InfoEntry>
{
	private final PlanService plan;
	private final Minecraft mc;

	public PlanInfoPanel(Minecraft client, int width, int height, int top, PlanService plan)
	{
		super(client, width, height, top, 20);
		this.plan = plan;
		this.mc = client;
		// Features are read only here, so switching language later leaves the list unchanged until
		// a new panel is built.
		List<String> features = this.plan.getFeatures(mc.getLanguageManager().getSelected());
		for (String feature : features)
			this.addEntry(new PlanInfoPanel.InfoEntry(client, feature));
	}

	public int getLeft()
	{
		return this.getX();
	}

	public int getTop()
	{
		return this.getY();
	}

	@Override
	protected int scrollBarX()
	{
		// Inset by 6 pixels from the right edge, so the bar sits inside the panel.
		return this.getRight() - 6;
	}

	protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput)
	{
	}

	@Override
	protected void narrateListElementPosition(NarrationElementOutput builder, InfoEntry entry)
	{
		super.narrateListElementPosition(builder, entry);
	}

	public static class InfoEntry extends AbstractSelectionList.Entry<InfoEntry>
	{
		private final Minecraft client;
		private final String info;

		public InfoEntry(Minecraft client, String info)
		{
			this.client = client;
			this.info = info;
		}

		@Override
		public void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float deltaTicks)
		{
			// The index, reduced height, mouse and hover values passed here go unused by render.
			this.render(context, -1, this.getY(), this.getX(), this.getWidth(), this.getHeight() - 4, mouseX, mouseY, hovered, deltaTicks);
		}

		public void render(GuiGraphicsExtractor ctx, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta)
		{
			// Centers horizontally; a 200-pixel row with 60-pixel text starts at x + 70.
			ctx.text(this.client.font, this.info, x + (entryWidth - this.client.font.width(this.info)) / 2, y, 0xFFFFFFFF);

		}
	}
}
