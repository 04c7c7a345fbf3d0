/*
 * Final ordering step: it picks the premium or budget plan list from the flag set earlier on the
 * order data and preselects the first plan whose RAM meets the recommendation for the chosen jar
 * and player count. A slider then lets the user change the choice, and its callback writes the
 * shared packageIndex that render and the order button read. Ordering stores the plan id on the
 * order data, builds a checkout link from it, opens that link and returns to the parent screen.
 * Closing goes back to plan type selection.
 */
package com.pelleno.mods.bhmenu.screens.steps;

import com.pelleno.mods.bhmenu.Config;
import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.bhdata.OrderData;
import com.pelleno.mods.bhmenu.bhdata.api.ApiData;
import com.pelleno.mods.bhmenu.bhdata.api.PlanService;
import com.pelleno.mods.bhmenu.screens.BHOrderScreen;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.widget.Slider;

public class SelectPackageStep extends ProcessStep {
    private Slider slider;
    private final PlanService planService;
    /**
     * Index into planService.plans. It is set from the recommendation at construction and replaced
     * by the slider's integer value on every move.
     */
    private int packageIndex;
    private final Component perfectPlan = new TextComponent("We've selected the perfect plan for you!");
    private final Component moveSlider = new TextComponent("Move the slider to choose a different plan");

    public SelectPackageStep(OrderData orderData) {
        super(orderData);
        // orderData.isPremium must already be set, since it decides which of the two plan lists
        // every later index refers to.
        planService = orderData.isPremium ? ApiData.PLANS.getLeft() : ApiData.PLANS.getRight();
        packageIndex = getPackagePlanIndexFromRecommendations();
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> children) {
        super.init(screen, children);
        int y = Mth.m_14045_(screen.f_96544_ / 2 - 10, 120, screen.f_96544_ - 50);
        // The slider runs from 0 to the last plan index and starts at the recommended one, so
        // packageIndex stays a valid list index.
        slider = new Slider(screen.f_96543_ / 2 - 100, y, 200, 20, new TextComponent(""), new TextComponent(""), 0f, planService.plans.size() - 1, packageIndex, false, false, b -> {}, s -> packageIndex = s.getValueInt());
        children.accept(new Button(screen.f_96543_ / 2 - 50, y + 30, 100, 20, new TextComponent("Order Plan"), b -> {
            // The id must be stored before openOrderUrl, because that method reads it from
            // orderData.
            orderData.packageId = getCurrentPlan().id;
            openOrderUrl();
            screen.getMinecraft().m_91152_(screen.parent);
        }));
        children.accept(slider);
    }

    @Override
    public void render(BHOrderScreen screen, Font font, PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        PlanService.PackagePlan currentPlan = getCurrentPlan();
        // Every text row is placed relative to the slider's top, so init must run before render.
        // Each row is centred by subtracting its width from the screen width and halving.
        font.m_92889_(ms, perfectPlan, (screen.f_96543_ - font.m_92852_(perfectPlan)) / 2f, slider.f_93621_ - 77, 0xFFFFFF);

        String plan = currentPlan.name;
        font.m_92883_(ms, plan, (screen.f_96543_ - font.m_92895_(plan)) / 2f, slider.f_93621_ - 50, 0xFFFFFF);
        String price = "$" + currentPlan.price + "/Month";
        font.m_92883_(ms, price, (screen.f_96543_ - font.m_92895_(price)) / 2f, slider.f_93621_ - 40, 0xFFFFFF);

        font.m_92889_(ms, moveSlider, (screen.f_96543_ - font.m_92852_(moveSlider)) / 2f, slider.f_93621_ - 15, 0xFFFFFF);
    }

    private void openOrderUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://hosting.example/modredirect.php?pid=");
        urlBuilder.append(orderData.packageId);
        urlBuilder.append("&configoption[");
        // The config option key differs between premium and budget plans, and its value is the
        // chosen jar id.
        urlBuilder.append(orderData.isPremium ? 29 : 32);
        urlBuilder.append("]=");
        urlBuilder.append(orderData.getJarId());
        urlBuilder.append("&source=mod");
        // The affiliate parameter is only added when a non-empty id is configured.
        if (!Config.affiliateId.get().isEmpty()) {
            urlBuilder.append("&aid=");
            urlBuilder.append(Config.affiliateId.get());
        }

        ModRef.LOGGER.info("Setting up order link " + urlBuilder);
        //Open link
        Util.m_137581_().m_137646_(urlBuilder.toString());
    }

    private PlanService.PackagePlan getCurrentPlan() {
        return planService.plans.get(packageIndex);
    }

    private int getPackagePlanIndexFromRecommendations() {
        int recommendedRam = ApiData.RAM_RECOMMENDATIONS.get(orderData.getJarId()).getRamForPlayers(orderData.playerCount);
        int planIndex = 0;

        boolean planFound = false;
        for(PlanService.PackagePlan plan : planService.plans) {
            // Plan RAM is divided by 1024 with integer division before comparing. With a
            // recommendation of 4 and plans of 2048 and 4096, the first gives 2 and is skipped,
            // the second gives 4, and index 1 is returned.
            if(plan.ram / 1024 >= recommendedRam) {
                planFound = true;
                break;
            }
            planIndex++;
        }

        // With no plan large enough, the largest (last) plan is chosen.
        if (!planFound) {
            planIndex = planService.plans.size() - 1;
        }

        return planIndex;
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        screen.setStep(new SelectPlanTypeStep(orderData));
    }
}
