/*
 * Hosts a multi-step order flow, showing one ProcessStep at a time and forwarding rendering,
 * ticks, confirmation results and mouse and keyboard input to it. A single OrderData is handed to
 * each step the screen creates, so choices carry over between steps. On the first tick the screen
 * starts ApiData.reloadData and shows a LoadPlansStep holding that future. It switches to a
 * PlayerCountStep once the reload succeeds. setStep clears the button list before initialising the
 * new step, so each step adds its own buttons through the method reference it is passed.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.LoadPlansStep;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.PlayerCountStep;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.ProcessStep;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Mouse;

public class BHOrderScreen extends GuiScreen {

    public final GuiScreen parent;

    private final OrderData orderData = new OrderData();
    /**
     * Null until the first tick, so every forwarding method checks it first.
     */
    private ProcessStep currentStep;
    /**
     * Makes the reload start once per screen instance, on the first tick rather than in the
     * constructor.
     */
    private boolean firstTick = true;

    public BHOrderScreen(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // On the first setup no step exists yet; later calls re-initialise the current step with
        // the same add-button callback that setStep uses.
        if (currentStep != null) {
            currentStep.init(this, this::func_189646_b);
        }
    }

    @Override
    public void func_73876_c() {
        if (firstTick) {
            // whenComplete runs its callback on whichever thread completes the future; on error
            // the step is not changed, so LoadPlansStep stays shown with the failed future.
            CompletableFuture<Void> task = ApiData.reloadData().whenComplete((ignored, error) -> {
                if (error == null) {
                    setStep(new PlayerCountStep(orderData));
                }
            });
            // Set right after the future is created, so the loading step is shown while the three
            // loads run.
            setStep(new LoadPlansStep(task, orderData));

            firstTick = false;
        } else if (currentStep != null) {
            currentStep.tick(this);
        }
    }

    @Override
    public void func_73878_a(boolean result, int id) {
        if (currentStep != null) {
            currentStep.confirmClicked(this, result, id);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float pTicks) {
        this.func_146276_q_(); // drawDefaultBackground()

        if (this.currentStep != null) {
            this.currentStep.render(this, this.field_146289_q, mouseX, mouseY, pTicks);
        }

        // The step's normal drawing goes beneath the superclass drawing, and renderLast draws
        // above it.
        super.func_73863_a(mouseX, mouseY, pTicks);

        if (this.currentStep != null) {
            this.currentStep.renderLast(this, this.field_146289_q);
        }
    }

    public void setStep(ProcessStep step) {
        // Old buttons are removed first, so the new step starts from an empty list.
        this.field_146292_n.clear();
        this.currentStep = step;

        if (currentStep != null) {
            this.currentStep.init(this, this::func_189646_b);
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        // Custom handling of mouse input
        final int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        // LWJGL counts Y up from the bottom, so it is flipped: with field_146295_m at 240 and
        // field_71440_d at 480, an event Y of 0 gives 240 - 0 - 1 = 239, the bottom row.
        final int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
        final int scroll = Mouse.getEventDWheel();

        // The position is read before the superclass handles the event, from the same current
        // event.
        super.func_146274_d();

        if (currentStep != null) {
            currentStep.handleMouseInput(mouseX, mouseY, scroll);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Custom handling of button click events
        // Remembered so the loop stops once a button switches steps, because the list then
        // holds the new step's buttons.
        ProcessStep step = this.currentStep;
        if (mouseButton == 0) {
            List<GuiButton> buttons = this.field_146292_n;
            // Indexed rather than for-each, so a button that swaps steps, and so clears this list,
            // does not make the iteration throw; the break below ends the loop in that case.
            for (int i = 0; i < buttons.size(); ++i) {
                GuiButton guibutton = buttons.get(i);
                if (guibutton.func_146116_c(this.field_146297_k, mouseX, mouseY)) {
                    GuiScreenEvent.ActionPerformedEvent.Pre event = new GuiScreenEvent.ActionPerformedEvent.Pre(this, guibutton, buttons);
                    // A cancelled pre event stops handling of this click for the remaining
                    // buttons.
                    if (MinecraftForge.EVENT_BUS.post(event))
                        break;
                    guibutton = event.getButton();
                    this.field_146290_a = guibutton;
                    guibutton.func_146113_a(this.field_146297_k.func_147118_V());
                    this.func_146284_a(guibutton);
                    // The post event is sent only while this screen is still the one held in
                    // field_71462_r.
                    if (this.equals(this.field_146297_k.field_71462_r))
                        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, event.getButton(), this.field_146292_n));
                    if (currentStep != step)
                        break;
                }
            }
        }

        // Steps see every click of any mouse button, after button handling, unless a button just
        // changed the step.
        if (this.currentStep != null && this.currentStep == step) {
            this.currentStep.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);

        if (this.currentStep != null) {
            this.currentStep.mouseReleased();
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (currentStep != null) {
            // Drag events skip the superclass and go only to the step, without coordinates.
            currentStep.mouseClickMoved();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);

        if (currentStep != null) {
            currentStep.keyTyped(typedChar, keyCode);
        }
    }

}
