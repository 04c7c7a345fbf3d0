/*
 * Lets the user pick a hosting plan from ApiData.BISECT_ONE_PLANS with a slider, starting on the
 * first plan whose RAM meets the recommendation for the chosen jar and player count, then opens an
 * order page in the browser. The slider updates packageIndex, which render and the order button
 * read through getCurrentPlan. The order button stores the plan id in orderData, builds the URL
 * from it and the jar id, and returns to the parent screen if the browser opens; otherwise it
 * keeps the URL and asks for confirmation, which confirmClicked handles. Back returns to
 * SelectJarStep.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.BisectOnePlan;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.Currency;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.client.config.GuiSlider;

public class SelectBisectOnePlan extends ProcessStep
{
    /**
     * Serves as both the order button's id and the confirmation prompt's id, so confirmClicked can
     * tell its own prompt apart from others.
     */
    private static final int ORDER_LINK_CONFIRM_ID = 2;

    /**
     * Created in init; render reads its y position, so render must not run before init.
     */
    private GuiSlider slider;

    private int packageIndex;

    /**
     * Holds a URL only while a confirmation for a failed browser open is waiting.
     */
    private String pendingOrderUrl;

    private final String perfectPlan = I18n.func_135052_a("step.select_package.plan");
    private final String moveSlider = I18n.func_135052_a("step.select_package.slider");

    public SelectBisectOnePlan(OrderData orderData)
    {
        super(orderData);
        // Computed once from orderData when the step is created, so later slider moves are the
        // only thing that change it.
        this.packageIndex = getPackagePlanIndexFromRecommendations();
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiButton> children)
    {
        super.init(screen, children);
        // Clamp the slider row between 120 and height - 50; for example a 480-high screen gives
        // 230, while a 200-high screen gives 90, raised to 120.
        int y = MathHelper.func_76125_a(screen.field_146295_m / 2 - 10, 120, screen.field_146295_m - 50);
        this.slider = new GuiSlider(1, screen.field_146294_l / 2 - 100, y, 200, 20,
                "", "", 0, ApiData.BISECT_ONE_PLANS.size() - 1, this.packageIndex, false, false, slider -> this.packageIndex = slider.getValueInt());
        children.accept(new PressableButton(ORDER_LINK_CONFIRM_ID, screen.field_146294_l / 2 - 50, y + 30,
                100, 20, I18n.func_135052_a("step.select_package.order_plan"), pressableButton -> {
            // The plan id must be set before getOrderUrl, which reads orderData.packageId.
            orderData.packageId = getCurrentPlan().getId();
            String url = getOrderUrl();
            ModRef.LOGGER.info("Setting up order link {}", url);
            if (ModRef.openWebLink(url)) {
                screen.field_146297_k.func_147108_a(screen.parent);
            } else {
                // Opening failed; ask the user and retry in confirmClicked
                this.pendingOrderUrl = url;
                ModRef.openConfirmLink(screen, url, ORDER_LINK_CONFIRM_ID);
            }
        }));
        children.accept(this.slider);
    }

    @Override
    public void render(BHOrderScreen screen, FontRenderer font, int mouseX, int mouseY, float partialTicks)
    {
        // Fetched every frame so the name and price follow the slider; the text lines sit 77, 50,
        // 40 and 15 pixels above the slider.
        BisectOnePlan currentPlan = getCurrentPlan();
        font.func_175065_a(perfectPlan, (screen.field_146294_l - font.func_78256_a(perfectPlan)) / 2f, this.slider.field_146129_i - 77, 0xFFFFFF, false);
        String plan = currentPlan.getName();
        font.func_175065_a(plan, (screen.field_146294_l - font.func_78256_a(plan)) / 2f, this.slider.field_146129_i - 50, 0xFFFFFF, false);
        String price = I18n.func_135052_a("step.select_package.price", currentPlan.getPrice(Currency.USD));
        font.func_175065_a(price, (screen.field_146294_l - font.func_78256_a(price)) / 2f, this.slider.field_146129_i - 40, 0xFFFFFF, false);
        font.func_175065_a(moveSlider, (screen.field_146294_l - font.func_78256_a(moveSlider)) / 2f, this.slider.field_146129_i - 15, 0xFFFFFF, false);
    }

    private String getOrderUrl()
    {
        StringBuilder urlBuilder = new StringBuilder().append("https://hosting.example/modredirect.php")
                .append("?pid=").append(this.orderData.packageId)
                .append("&configoption[2553]=25893")
                .append("&configoption[29]=").append(this.orderData.getJarId())
                .append("&source=mod");
        // The partner parameter is appended only when a partner id is configured.
        if (!GlobalConfigs.partnerId.getValue().isEmpty()) urlBuilder.append("&aid=").append(GlobalConfigs.partnerId.getValue());
        return urlBuilder.toString();
    }

    private BisectOnePlan getCurrentPlan()
    {
        return ApiData.BISECT_ONE_PLANS.get(this.packageIndex);
    }

    // Index of the first plan whose RAM (in GB) covers the recommendation for the player count
    private int getPackagePlanIndexFromRecommendations()
    {
        // Plan RAM is divided by 1024 before comparing with this recommendation, so a plan of 4096
        // counts as 4.
        int recommendedRam = ApiData.RAM_RECOMMENDATIONS.get(this.orderData.getJarId()).getRamForPlayers(this.orderData.playerCount);
        int i = 0;
        for (; i < ApiData.BISECT_ONE_PLANS.size(); i++) {
            BisectOnePlan plan = ApiData.BISECT_ONE_PLANS.get(i);
            // Plans are scanned in list order and the first match wins; with plans of 2048, 4096
            // and 8192 and a recommendation of 3, index 1 is chosen.
            if (plan.getRam() / 1024 >= recommendedRam) {
                break;
            }
        }
        // If no plan is large enough the loop ends at size, and min pulls that back to the last
        // index.
        return Math.min(i, ApiData.BISECT_ONE_PLANS.size() - 1);
    }

    @Override
    public void confirmClicked(BHOrderScreen screen, boolean result, int id)
    {
        // Ignores confirmations from other prompts, and any arriving when no failed open is
        // waiting.
        if (id != ORDER_LINK_CONFIRM_ID || this.pendingOrderUrl == null) return;
        // Only a confirmed answer retries; the URL is cleared just when the retry succeeds, so a
        // second failure leaves it for another attempt.
        if (result && ModRef.openWebLink(this.pendingOrderUrl)) {
            this.pendingOrderUrl = null;
            screen.field_146297_k.func_147108_a(screen.parent);
        } else {
            // Declining or a failed retry shows this order screen again after the prompt.
            screen.field_146297_k.func_147108_a(screen);
        }
    }

    @Override
    public void onClose(BHOrderScreen screen)
    {
        screen.setStep(new SelectJarStep(this.orderData));
    }
}
