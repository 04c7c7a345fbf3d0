/*
 * Base for each page of the server-ordering screen: it holds the OrderData passed from step to
 * step and supplies empty hooks for ticking, drawing and input that subclasses override. init adds
 * a Back button that calls onClose, which every subclass must define, and renderLast draws the
 * shared title near the top.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;

public abstract class ProcessStep
{
    private final String title = I18n.func_135052_a("step.base.create_your_server");
    /**
     * The same OrderData instance is handed to each next step, so values set on one page carry
     * forward.
     */
    protected OrderData orderData;

    public ProcessStep(OrderData orderData)
    {
        this.orderData = orderData;
    }

    public void tick(BHOrderScreen screen)
    {

    }

    public void init(BHOrderScreen screen, Consumer<GuiButton> children)
    {
        // Subclasses that override init call this first so the Back button with id 0 is present,
        // centred 40 pixels above the bottom edge.
        children.accept(new PressableButton(0, (screen.field_146294_l - 100) / 2, screen.field_146295_m - 40, 100, 20, I18n.func_135052_a("step.base.back"),
                b -> onClose(screen)));
    }

    public void render(BHOrderScreen screen, FontRenderer font, int mouseX, int mouseY, float partialTicks)
    {

    }

    public void renderLast(BHOrderScreen screen, FontRenderer font)
    {
        font.func_175065_a(title, (screen.field_146294_l - font.func_78256_a(title)) / 2f, 20.0f, 0xFFFFFF, false);
    }

    public void confirmClicked(BHOrderScreen screen, boolean result, int id) {}

    public abstract void onClose(BHOrderScreen screen);

    public void handleMouseInput(int mouseX, int mouseY, int scroll) {}

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {}

    public void mouseReleased() {}

    public void mouseClickMoved() {}

    public void keyTyped(char typedChar, int keyCode) {}
}
