/*
 * Shows a waiting screen while a background task runs, then a failure message if it ends
 * exceptionally. While the future is unfinished, render draws a loading line and a three-circle
 * animation; once it completes normally, nothing is drawn here. Closing cancels the task if it is
 * still running and returns to the screen's parent.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.I18n;

public class LoadPlansStep extends ProcessStep
{
    private final String loadingPlans = I18n.func_135052_a("step.loading_plans.loading");
    private final String failedToLoadPlans = I18n.func_135052_a("step.loading_plans.failed");

    private final CompletableFuture<Void> task;
    public LoadPlansStep(CompletableFuture<Void> task, OrderData orderData)
    {
        super(orderData);
        this.task = task;
    }

    @Override
    public void render(BHOrderScreen screen, FontRenderer font, int mouseX, int mouseY, float partialTicks)
    {
        if (!this.task.isDone())
        {
            font.func_175065_a(loadingPlans, screen.field_146294_l / 2 - font.func_78256_a(loadingPlans) / 2, screen.field_146295_m / 2.0f - 25.0f, 0xFFFFFF, false);
            // Loading animation frame, switching every 300 ms
            String s;
            // Time in 300 ms ticks modulo 4 gives 0 to 3; frames 1 and 3 share the middle pattern,
            // so the large circle moves left, middle, right, middle. For example 1500 ms gives 5 %
            // 4 = 1, the middle frame.
            switch ((int) (System.currentTimeMillis() / 300L % 4L))
            {
                case 3:
                case 1:
                    s = "o O o";
                    break;
                case 2:
                    s = "o o O";
                    break;
                case 0:
                default:
                    s = "O o o";
                    break;
            }
            font.func_175065_a(s, screen.field_146294_l / 2 - font.func_78256_a(s) / 2, screen.field_146295_m / 2.0f - 10.0f, 0xFFFFFF, false);
        } else if (this.task.isCompletedExceptionally()) {
            font.func_175065_a(failedToLoadPlans, screen.field_146294_l / 2 - font.func_78256_a(failedToLoadPlans) / 2, screen.field_146295_m / 2.0f - 25.0f, 0xFFFFFF, false);
        }
    }

    @Override
    public void onClose(BHOrderScreen screen)
    {
        // Cancel only while unfinished; on a CompletableFuture cancel(true) completes the future
        // but does not interrupt the work behind it.
        if (!this.task.isDone()) this.task.cancel(true);
        screen.field_146297_k.func_147108_a(screen.parent);
    }
}
