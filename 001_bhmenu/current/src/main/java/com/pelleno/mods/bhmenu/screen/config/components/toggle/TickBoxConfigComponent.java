/*
 * Boolean config button that is drawn as a vanilla checkbox and not as a labelled button. It
 * passes an empty label and turns off relabelling. On each frame it picks one of four checkbox
 * textures from the current value and the hover state. It then draws that texture as a square at
 * the right edge of the widget.
 */
package com.pelleno.mods.bhmenu.screen.config.components.toggle;

import com.pelleno.mods.bhmenu.config.IConfigValue;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public class TickBoxConfigComponent extends BooleanConfigButton {

    private static final Identifier CHECKBOX_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox.png");
    private static final Identifier CHECKBOX_SELECTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected.png");
    private static final Identifier CHECKBOX_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_highlighted.png");
    private static final Identifier CHECKBOX_SELECTED_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected_highlighted.png");
    /**
     * The order matters: get picks a selected texture when the value is true and a highlighted one
     * when the widget is hovered.
     */
    private static final WidgetSprites CHECKBOX_SPRITE = new WidgetSprites(CHECKBOX_SELECTED_TEX, CHECKBOX_TEX, CHECKBOX_SELECTED_HIGHLIGHTED_TEX, CHECKBOX_HIGHLIGHTED_TEX);

    public TickBoxConfigComponent(IConfigValue<Boolean> configValue, int x, int y, int width, int height) {
        super(configValue, x, y, width, height, false, Component.empty(), b -> { });
    }

    @Override
    public void extractContents(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        Identifier identifier = CHECKBOX_SPRITE.get(this.isToggled(), this.isHovered());
        // The square's side equals the widget height and it sits flush with the right edge. For
        // example, x 100, width 150 and height 20 put it at x 230.
        ctx.blit(
                RenderPipelines.GUI_TEXTURED,
                identifier,
                this.getX() + this.width - this.height,
                this.getY(),
                0.0F,
                0.0F,
                this.height,
                this.height,
                20,
                20,
                ARGB.colorFromFloat(this.alpha, 1.0F, 1.0F, 1.0F)
        );
    }

    /**
     * Reads the config's live value, so the tick follows changes made before a save.
     */
    public boolean isToggled() {
        return this.config.value();
    }
}
