/*
 * First of the two plan steps: it shows the premium and budget plan lists in two side-by-side
 * panels, each with a button below. Each button records the choice in orderData.isPremium and
 * advances to package selection. The constructor defaults the flag to premium, and closing returns
 * to jar selection.
 */
package com.pelleno.mods.bhmenu.screens.steps;

import com.pelleno.mods.bhmenu.bhdata.OrderData;
import com.pelleno.mods.bhmenu.bhdata.api.ApiData;
import com.pelleno.mods.bhmenu.bhdata.api.PlanService;
import com.pelleno.mods.bhmenu.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.screens.PlanInfoPanel;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class SelectPlanTypeStep extends ProcessStep {

    private PlanInfoPanel premiumInfoPanel;
    private PlanInfoPanel budgetInfoPanel;
    private final Component choosePlan = new TextComponent("Choose plan type");

    public SelectPlanTypeStep(OrderData orderData) {
        super(orderData);
        orderData.isPremium = true;
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> children) {
        super.init(screen, children);

        // The panel top is at least 74 and the bottom at most 80 above the screen's bottom;
        // otherwise they sit 50 either side of the centre. For a height of 300 this gives 100 to
        // 200, and for 200 it gives 74 to 120.
        int y0 = Math.max(74, screen.f_96544_ / 2 - 50);
        int y1 = Math.min(screen.f_96544_ - 80, screen.f_96544_ / 2 + 50);

        // Each panel is half the screen width less 20. The premium panel starts 10 in from the
        // left edge and the budget panel starts 10 past the middle.
        premiumInfoPanel = new PlanInfoPanel(screen.getMinecraft(), screen.f_96543_ / 2 - 20, y1 - y0, y0, 10, ApiData.PLANS.getLeft());
        budgetInfoPanel = new PlanInfoPanel(screen.getMinecraft(), screen.f_96543_ / 2 - 20, y1 - y0, y0, screen.f_96543_ / 2 + 10, ApiData.PLANS.getRight());

        // Buttons are 120 wide, centred under their panel and placed 8 below its bottom.
        children.accept(new Button(premiumInfoPanel.getLeft() + (premiumInfoPanel.getWidth() - 120) / 2, premiumInfoPanel.getBottom() + 8, 120, 20, new TextComponent("Choose Premium"), b -> {
            orderData.isPremium = true;
            screen.setStep(new SelectPackageStep(orderData));
        }));
        children.accept(new Button(budgetInfoPanel.getLeft() + (budgetInfoPanel.getWidth() - 120) / 2, budgetInfoPanel.getBottom() + 8, 120, 20, new TextComponent("Choose Budget"), b -> {
            orderData.isPremium = false;
            screen.setStep(new SelectPackageStep(orderData));
        }));

        children.accept(premiumInfoPanel);
        children.accept(budgetInfoPanel);
    }

    @Override
    public void render(BHOrderScreen screen, Font font, PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        // Panels are drawn before the scale is applied, so only the labels are enlarged.
        premiumInfoPanel.m_6305_(ms, mouseX, mouseY, partialTicks);
        budgetInfoPanel.m_6305_(ms, mouseX, mouseY, partialTicks);

        PlanService premium = ApiData.PLANS.getLeft();
        PlanService budget = ApiData.PLANS.getRight();

        ms.m_85836_();
        float scale = 1.5f;
        // Everything drawn until the pose is restored is scaled by 1.5, so screen positions are
        // divided by the scale and text widths are multiplied by it. As a result the title ends
        // 37.5 pixels above the panels, and each plan name sits 15 above its panel, centred on it.
        ms.m_85841_(scale, scale, scale);

        float x = (screen.f_96543_ - font.m_92852_(choosePlan) * scale) / 2f / scale;
        float y = (premiumInfoPanel.getTop() - 25 * scale) / scale;
        font.m_92889_(ms, choosePlan, x, y, 0xFFFFFF);

        x = (premiumInfoPanel.getLeft() + (premiumInfoPanel.getWidth() - font.m_92895_(premium.name) * scale) / 2f) / scale;
        y = (premiumInfoPanel.getTop() - 10 * scale) / scale;
        font.m_92883_(ms, premium.name, x, y, 0xFFFFFF);
        x = (budgetInfoPanel.getLeft() + (budgetInfoPanel.getWidth() - font.m_92895_(budget.name) * scale) / 2f) / scale;
        y = (budgetInfoPanel.getTop() - 10 * scale) / scale;
        font.m_92883_(ms, budget.name, x, y, 0xFFFFFF);

        ms.m_85849_();
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        screen.setStep(new SelectJarStep(orderData));
    }
}
