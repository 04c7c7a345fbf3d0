/*
 * Button that draws itself from the mod's custom widget texture, while PressableButton still runs
 * its callback on click. Each frame it recomputes hover and picks a texture row with getTextureY.
 * It draws the left and right halves of the button from the two ends of that row, then centres the
 * label in a colour chosen from the same states.
 */
package com.pelleno.mods.bhmenu.client.screen;

import com.pelleno.mods.bhmenu.ModRef;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;

public class CustomButton extends PressableButton {

    public CustomButton(int buttonId, int x, int y, int width, int height, String buttonText, Consumer<PressableButton> onPressed) {

        super(buttonId, x, y, width, height, buttonText, onPressed);
    }

    // This is basically the vanilla GuiButton.drawButton method edited to fit rects from BH's custom textures.
    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {

        if (this.field_146125_m) {

            FontRenderer fontrenderer = mc.field_71466_p;
            mc.func_110434_K().func_110577_a(ModRef.CUSTOM_WIDGETS);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover is recomputed from the mouse and the button's bounds, with the right and
            // bottom edges excluded, before getTextureY reads it, so the row and the text colour
            // both match this frame.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int i = this.getTextureY();
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            this.func_73729_b(this.field_146128_h, this.field_146129_i, 0, i, this.field_146120_f / 2, this.field_146121_g);
            // The right half starts at column 200 minus half the width, so a 100-wide button reads
            // columns 0–49 and 150–199 and both textured ends show.
            this.func_73729_b(this.field_146128_h + this.field_146120_f / 2, this.field_146129_i, 200 - this.field_146120_f / 2, i, this.field_146120_f / 2, this.field_146121_g);
            this.func_146119_b(mc, mouseX, mouseY);
            int j = 14737632;

            // packedFGColour overrides everything when it is non-zero; otherwise field_146124_l
            // being false wins over hover, the same order getTextureY uses.
            if (this.packedFGColour != 0) {
                j = this.packedFGColour;
            }
            else if (!this.field_146124_l) {
                j = 10526880;
            }
            else if (this.field_146123_n) {
                j = 16777120;
            }

            // For height 20 the label is drawn 6 below the top.
            this.func_73732_a(fontrenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, j);
        }
    }

    /**
     * Returns 0 when field_146124_l is false, 40 when hovered and 20 otherwise, so rows are 20
     * pixels apart.
     */
    private int getTextureY() {

        int i = 1;

        if (!this.field_146124_l) {
            i = 0;
        }
        else if (this.field_146123_n) {
            i = 2;
        }

        return i * 20;
    }

}
