/*
 * Asks how many players the server should hold, using a 0 to 100 slider that writes straight into
 * the shared OrderData, then moves on. The Next button goes to RecommendJarStep when the
 * configured pack id matches an entry in ApiData.AVAILABLE_JARS, and to SelectJarStep otherwise.
 * Back returns to the screen's parent.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.client.config.GuiSlider;

public class PlayerCountStep extends ProcessStep
{
    private final String question = I18n.func_135052_a("step.player_count.question");

    public PlayerCountStep(OrderData data)
    {
        super(data);
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiButton> children)
    {
        super.init(screen, children);
        // The slider spans 0 to 100 without decimals, starting at the stored count; its callback
        // replaces the label with the whole number on each change.
        children.accept(new GuiSlider(1, (screen.field_146294_l - 250) / 2, screen.field_146295_m / 2 - 30, 250, 20, "", "", 0, 100,
                orderData.playerCount, false, true, s -> {
            int val = s.getValueInt();
            // The top value 100 is shown as 99+, while orderData still receives 100.
            s.field_146126_j = val > 99 ? "99+" : String.valueOf(val);
            orderData.playerCount = val;
        }));
        children.accept(new PressableButton(2, screen.field_146294_l / 2 - 50, screen.field_146295_m / 2 + 10, 100, 20, I18n.func_135052_a("step.player_count.next"), b -> {
            // Looked up when Next is pressed rather than at init, so it reflects the config at
            // that moment.
            JarGroupData.JarData recommendedJar = getRecommendedJarData();

            if (recommendedJar == null) {
                screen.setStep(new SelectJarStep(this.orderData));
            } else {
                screen.setStep(new RecommendJarStep(recommendedJar, this.orderData));
            }
        }));
    }

    @Override
    public void render(BHOrderScreen screen, FontRenderer font, int mouseX, int mouseY, float partialTicks)
    {
        font.func_175065_a(question, (screen.field_146294_l - font.func_78256_a(question)) / 2f, screen.field_146295_m / 2f - 50.0f, 0xFFFFFF, false);
    }

    @Override
    public void onClose(BHOrderScreen screen)
    {
        screen.field_146297_k.func_147108_a(screen.parent);
    }


    public static JarGroupData.JarData getRecommendedJarData()
    {
        // An empty pack id means no recommendation, so the map is not consulted.
        if (GlobalConfigs.packId.getValue().isEmpty()) return null;

        JarGroupData.JarData recommendedJar = ApiData.AVAILABLE_JARS.get(GlobalConfigs.packId.getValue());
        // An id missing from the map is logged and treated like no pack, sending the user to pick
        // a jar by hand.
        if (recommendedJar == null) {
            ModRef.LOGGER.warn("Invalid pack id {}", GlobalConfigs.packId.getValue());
            return null;
        }

        return recommendedJar;
    }

}
