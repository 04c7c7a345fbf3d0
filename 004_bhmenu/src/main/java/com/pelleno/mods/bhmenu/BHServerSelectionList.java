/*
 * Extends the server selection list so a banner row sits above the servers and each server row can
 * be moved by key or by clicking its left edge. Refreshing wraps each server in a BHNormalEntry
 * and rebuilds the rows with the banner first, so each row position is one more than its server
 * index. A move rebuilds the whole list.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.screens.BHOrderScreen;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class BHServerSelectionList extends ServerSelectionList {

	private final JoinMultiplayerScreen parent;

	public BHServerSelectionList(JoinMultiplayerScreen parent, Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
		super(parent, mc, width, height, top, bottom, itemHeight);
		this.parent = parent;
	}

	/**
	 * Rows are added in a fixed order: a new BannerEntry, each f_99767_ entry, f_99768_, then each
	 * f_99755_ entry; the banner going first is what shifts server positions by one.
	 */
	protected void m_99780_() {
		m_93516_();
		m_7085_(new BannerEntry(f_93386_));
		f_99767_.forEach(e -> m_7085_(e));
		m_7085_(f_99768_);
		f_99755_.forEach(e -> m_7085_(e));
	}

	@Override
	public void m_99797_(ServerList pServerList) {
		// Clearing drops the old entry objects, so an entry held across this call is no longer in
		// the list.
		f_99767_.clear();
		for(int i = 0; i < pServerList.m_105445_(); i++) {
			f_99767_.add(new BHNormalEntry(this.parent, pServerList.m_105432_(i)));
		}
		m_99780_();
	}

	public class BHNormalEntry extends OnlineServerEntry {

		protected BHNormalEntry(JoinMultiplayerScreen pOwner, ServerData pServerData) {
			super(BHServerSelectionList.this, pOwner, pServerData);
		}

		@Override
		public void m_6311_(PoseStack stack, int id, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
			// Passes the server index, not the row position: a row at position 3 draws as server
			// 2.
			super.m_6311_(stack, id - 1, y, x, width, height, mouseX, mouseY, hovered, partialTick);
		}

		@Override
		public boolean m_7933_(int key, int scanCode, int mod) {
			if (Screen.m_96638_()) {
				// Server index, offset by the banner entry at the top of the list
				int index = BHServerSelectionList.this.m_6702_().indexOf(this) - 1;
				// Key 264 moves the server one place toward the end and 265 one place toward the
				// start.
				if (index >= 0 && (key == 264 && index < parent.m_99732_().m_105445_() - 1) || (key == 265 && index > 0)) {
					this.m_99871_(index, key == 264 ? index + 1 : index - 1);
					return true;
				}
			}

			return false;
		}

		@Override
		public boolean m_6375_(double x, double y, int button) {
			double rowX = x - BHServerSelectionList.this.m_5747_();
			double rowY = y - BHServerSelectionList.this.m_7610_(BHServerSelectionList.this.m_6702_().indexOf(this));
			if (rowX <= 32.0D) {
				if (rowX < 32.0D && rowX > 16.0D && this.m_99899_()) {
					BHServerSelectionList.this.parent.m_99700_(this);
					BHServerSelectionList.this.parent.m_99729_();
					return true;		
				}
				int index = BHServerSelectionList.this.m_6702_().indexOf(this) - 1;
				// In the left 16 pixels, the upper half moves up unless first and the lower half
				// moves down unless last; rowY exactly 16 matches neither and falls through.
				if (rowX < 16.0D && rowY < 16.0D && index > 0) {
					this.m_99871_(index, index - 1);
					return true;	
				}

				if (rowX < 16.0D && rowY > 16.0D && index < parent.m_99732_().m_105445_() - 1) {
					this.m_99871_(index, index + 1);
					return true;
				}
			}

			// Any other click selects the entry; m_99729_ is also called if fewer than 250 units
			// have passed since f_99861_, which is updated only after the check so it holds the
			// previous click.
			BHServerSelectionList.this.parent.m_99700_(this);
			if (Util.m_137550_() - this.f_99861_ < 250L) {
				BHServerSelectionList.this.parent.m_99729_();
			}

			this.f_99861_ = Util.m_137550_();
			return false;
		}

		protected void m_99871_(int pos1, int pos2) {
			BHServerSelectionList.this.parent.m_99732_().m_105434_(pos1, pos2);
			BHServerSelectionList.this.m_99797_(BHServerSelectionList.this.parent.m_99732_());
			// The moved entry is fetched again at pos2 + 1 to skip the banner, because m_99797_
			// replaced this object; moving server 2 down selects row 4.
			ServerSelectionList.Entry entry = BHServerSelectionList.this.m_6702_().get(pos2 + 1);
			BHServerSelectionList.this.m_6987_(entry);
			BHServerSelectionList.this.m_93498_(entry);
		}
	}

	private class BannerEntry extends Entry {
		private Minecraft minecraft;
		private final ResourceLocation ICON_RES = ModRef.res("textures/icon.png");

		public BannerEntry(Minecraft minecraft) {
			this.minecraft = minecraft;
		}

		@Override
		public void m_6311_(PoseStack stack, int itemId, int y, int x, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {

			RenderSystem.m_157427_(GameRenderer::m_172817_);
			RenderSystem.m_157429_(1, 1, 1, 1);
			RenderSystem.m_157456_(0, ICON_RES);
			GuiComponent.m_93143_(stack, x, y, 0, 0.0F, 0.0F, height, height , height, height);
			this.minecraft.f_91062_.m_92889_(stack, Config.getTitle(), x + 32 + 3, y + 1, 0xFFFFFF);
			List<FormattedCharSequence> list = this.minecraft.f_91062_.m_92923_(Config.getDescription(), width - 32 - 2);
			for (int i = 0; i < Math.min(list.size(), 2); i++) {
				this.minecraft.f_91062_.m_92877_(stack, list.get(i), x + 32 + 3, y + 12 + 9 * i, 0x808080);
			}
		}

		@Override
		public boolean m_6375_(double mouseX, double mouseY, int button) {

			// Any click on the banner opens BHOrderScreen over the parent and is always reported
			// as handled.
			this.minecraft.m_91152_(new BHOrderScreen(parent));
			return true;
		}

		@Override
		public Component m_142172_() {
			return new TextComponent("Server Banner");
		}
	}
}
