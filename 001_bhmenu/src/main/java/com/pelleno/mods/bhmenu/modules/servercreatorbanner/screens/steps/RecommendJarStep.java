/*
 * Shows the jar matched from the configured pack and lets the user keep it or choose another.
 * Select stores the jar in orderData and moves to plan selection; Change opens SelectJarStep; Back
 * returns to PlayerCountStep with the same OrderData. The three text lines are each centred
 * horizontally at fixed offsets from the middle of the screen.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;

public class RecommendJarStep extends ProcessStep
{
    private final JarGroupData.JarData recommendedJar;
    private final String detected = I18n.func_135052_a("step.recommended_jar.detected");
    private final String packName;
    private final String choice = I18n.func_135052_a("step.recommended_jar.choice");

    public RecommendJarStep(JarGroupData.JarData recommendedJar, OrderData orderData)
    {
        super(orderData);
        this.recommendedJar = recommendedJar;
        // The name is read once here, so recommendedJar must not be null; PlayerCountStep builds
        // this step only with a non-null jar.
        this.packName = this.recommendedJar.name;
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiButton> children)
    {
        super.init(screen, children);
        // The two 100-wide buttons sit 4 pixels either side of centre, leaving an 8-pixel gap;
        // their labels are fixed text, not translated.
        children.accept(new PressableButton(1, screen.field_146294_l / 2 - 104, screen.field_146295_m / 2 + 20, 100, 20, "Select", b -> {
            // Set before the next step is built, because its constructor calls
            // orderData.getJarId() to choose a default plan.
            this.orderData.jar = recommendedJar;
            screen.setStep(new SelectBisectOnePlan(this.orderData));
        }));
        children.accept(new PressableButton(2, screen.field_146294_l / 2 + 4, screen.field_146295_m / 2 + 20, 100, 20, "Change", b ->
                screen.setStep(new SelectJarStep(this.orderData))));
    }

    @Override
    public void render(BHOrderScreen screen, FontRenderer font, int mouseX, int mouseY, float partialTicks)
    {
        font.func_175065_a(detected, (screen.field_146294_l - font.func_78256_a(detected)) / 2f, screen.field_146295_m / 2f - 70.0f, 0xFFFFFF, false);
        font.func_175065_a(packName, (screen.field_146294_l - font.func_78256_a(packName)) / 2f, screen.field_146295_m / 2f - 40.0f, 0xFFFFFF, false);
        font.func_175065_a(choice, (screen.field_146294_l - font.func_78256_a(choice)) / 2f, screen.field_146295_m / 2f - 10.0f, 0xFFFFFF, false);
    }

    @Override
    public void onClose(BHOrderScreen screen)
    {
        screen.setStep(new PlayerCountStep(this.orderData));
    }
}
