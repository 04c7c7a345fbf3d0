/*
 * A 20-pixel square checkbox widget that holds its own on/off state and draws one of four vanilla
 * checkbox textures, picked by that state and by hover. A press flips the state first and then
 * runs the callback given at construction, so the callback can read the new value through
 * isToggled().
 */
package com.pelleno.mods.bhmenu.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public class TickBoxButton extends ImageButton {
    private final Runnable onPressed;

    private static final Identifier CHECKBOX_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox.png");
    private static final Identifier CHECKBOX_SELECTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected.png");
    private static final Identifier CHECKBOX_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_highlighted.png");
    private static final Identifier CHECKBOX_SELECTED_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected_highlighted.png");
    /**
     * Starts false unless it is copied from a previous button.
     */
    private boolean isToggled;

    // x, y in top left
    public TickBoxButton(int x, int y, Runnable onPressed) {
        this(x, y, null, onPressed);
    }

    /**
     * Passing the button being replaced as prev carries its toggled state over, so rebuilding the
     * widget keeps the tick.
     */
    public TickBoxButton(int x, int y, TickBoxButton prev, Runnable onPressed) {
        // The sprite set's enabled slots hold the selected textures and its focused slots hold the
        // highlighted ones, so get(isToggled, hovered) picks by tick and by hover. The button's
        // own press action is empty because onPress is overridden.
        super(x, y, 20, 20, new WidgetSprites(CHECKBOX_SELECTED_TEX, CHECKBOX_TEX, CHECKBOX_SELECTED_HIGHLIGHTED_TEX, CHECKBOX_HIGHLIGHTED_TEX), (Button b) -> { });
        this.onPressed = onPressed;
        if (prev != null) {
            this.isToggled = prev.isToggled;
        }
    }

    private static void toggle(Button btn) {
        if (btn instanceof TickBoxButton tickBox) {
            tickBox.toggle();
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int texX = 0;
        int texY = 0;
        Identifier tex = this.sprites.get(isToggled, isHovered());
        // The whole 20x20 texture is drawn from its corner at the widget's size, tinted only by
        // the widget alpha.
        graphics.blit(RenderPipelines.GUI_TEXTURED, tex, this.getX(), this.getY(), texX, texY, this.width, this.height, 20, 20, ARGB.colorFromFloat(this.alpha, 1, 1, 1));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        this.toggle();
        this.onPressed.run();
    }

    public void toggle() {
        this.isToggled = !this.isToggled;
    }

    public boolean isToggled() {
        return this.isToggled;
    }
}
