/*
 * A tick-box variant of BooleanConfigButton. It passes an empty caption with caption updates off,
 * then draws a single cell from ModRef.CUSTOM_WIDGETS chosen by hover state and the holder's
 * value.
 */
package com.pelleno.mods.bhmenu.config.components.toggle;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

public class TickBoxConfigComponent extends BooleanConfigButton {

    public TickBoxConfigComponent(int id, BooleanHolder configValue, int x, int y, int width, int height) {
        super(id, configValue, x, y, width, height, false, "");
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            // Hover is recomputed every draw as a half-open rectangle. With x=10 and width=20,
            // mouseX 29 is inside and 30 is outside.
            field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            // The column is 0 normally and 20 when hovered. The row is 60, or 80 when ticked, so a
            // hovered, ticked box reads the cell at (20, 80).
            int texX = (field_146123_n) ? 20 : 0;
            int texY = 60 + (this.isToggled() ? 20 : 0);
            Minecraft.func_71410_x().func_110434_K().func_110577_a(ModRef.CUSTOM_WIDGETS);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            GlStateManager.func_179126_j();
            // The button's own width and height are the sampled region size, so a box that is not
            // 20 by 20 reads a differently sized area of the texture.
            this.func_73729_b(this.field_146128_h, this.field_146129_i, texX, texY, this.field_146120_f, this.field_146121_g);
            GlStateManager.func_179097_i();
        }

    }

    /**
     * Reads the holder on every call, so the drawn state tracks the value with no copy to keep in
     * step.
     */
    public boolean isToggled() {
        return config.value();
    }
}
