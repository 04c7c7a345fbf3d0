/*
 * Shows a waiting screen while the public server list loads, then hands the result to
 * PublicServersScreen. The request starts in the constructor. Its completion callback runs on the
 * worker thread and stores either the servers or an error message. Each tick checks the future and
 * switches screens on success. On failure the screen stays and draws the error, and Back or Escape
 * return to the parent multiplayer screen.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.api.PublicServerApiData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class PublicServerLoadingScreen extends GuiScreen {
    private static final String BACK_TEXT = I18n.func_135052_a("gui.back");
    private static final String LOADING_TEXT = I18n.func_135052_a("modules.public_server_list.loading.loading");
    private static final String FAILED_TO_LOAD_TEXT = I18n.func_135052_a("modules.public_server_list.loading.failed");
    /**
     * Holds the stage returned by whenComplete, not the bare fetch, so isDone turns true only
     * after the callback has filled publicServers or errorMessage; the tick check relies on this
     * order.
     */
    private final CompletableFuture<List<ServerData>> task;
    private final List<ServerData> publicServers = new ArrayList<>();
    private final GuiMultiplayer parent;
    private String errorMessage;

    public PublicServerLoadingScreen(GuiScreen parent) {
        // The cast requires the parent to be a GuiMultiplayer.
        this.parent = (GuiMultiplayer) parent;
        this.task = PublicServerApiData.reloadData(GlobalConfigs.packId.getValue()).whenComplete((v, e) -> {
            if (e != null) {
                // supplyAsync wraps failures in a CompletionException, so the cause is read first;
                // for a failed request that cause is the RuntimeException whose message is the
                // IOException's toString. A null message becomes an empty string so the
                // line-splitting call in the draw method gets text.
                errorMessage = Objects.toString(e.getCause() != null ? e.getCause().getMessage() : e.getMessage(), "");
                return;
            }
            publicServers.addAll(v);
        });
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The Back button is 100 wide, placed at (field_146294_l - 100) / 2 and 40 less than
        // field_146295_m. Like Escape, it returns to the parent, but it does not cancel a pending
        // task.
        func_189646_b(new GuiButton(10000, (field_146294_l - 100) / 2, field_146295_m - 40, 100, 20, BACK_TEXT) {
            @Override
            public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
                if (super.func_146116_c(mc, mouseX, mouseY)) {
                    PublicServerLoadingScreen.this.field_146297_k.func_147108_a(PublicServerLoadingScreen.this.parent);
                    if (PublicServerLoadingScreen.this.field_146297_k.field_71462_r == null)
                        PublicServerLoadingScreen.this.field_146297_k.func_71381_h();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void func_73876_c() {
        // Checked every tick. Once the task is done, the results screen takes over with whatever
        // the list holds, unless the task failed: its error then stays on this screen.
        if (task.isDone() && !task.isCompletedExceptionally())
            field_146297_k.func_147108_a(new PublicServersScreen(parent, publicServers));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float delta) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, delta);
        // Only two states draw text. Pending draws the label and dots; failed draws the failure
        // label and the error. A successful task draws nothing here because the next tick replaces
        // the screen.
        if (!task.isDone()) {
            field_146289_q.func_78276_b(LOADING_TEXT, field_146294_l / 2 - field_146289_q.func_78256_a(LOADING_TEXT) / 2, field_146295_m / 2 - 25, 0xFFFFFF);
            // Animated dots, advancing every 300 ms
            String s;
            // The index steps 0, 1, 2, 3, so the capital O goes left, middle, right, middle and
            // back; at 900 ms the index is 3 and the middle one is capital.
            switch ((int) (Minecraft.func_71386_F() / 300L % 4L)) {
                case 1:
                case 3:
                    s = "o O o";
                    break;
                case 2:
                    s = "o o O";
                    break;
                case 0:
                default:
                    s = "O o o";
            }
            field_146289_q.func_78276_b(s, field_146294_l / 2 - field_146289_q.func_78256_a(s) / 2, field_146295_m / 2 - 10, 0xFFFFFF);
        }
        else if (task.isCompletedExceptionally()) {
            // isCompletedExceptionally is also true after a cancel.
            field_146289_q.func_78276_b(FAILED_TO_LOAD_TEXT, field_146294_l / 2 - field_146289_q.func_78256_a(FAILED_TO_LOAD_TEXT) / 2, field_146295_m / 2 - 25, 0xFFFFFF);
            int i = 0;

            // The message is split at 200, and the first piece is drawn two field_78288_b steps
            // below half of field_146295_m, each later piece one step further down.
            for (String text : field_146289_q.func_78271_c(errorMessage, 200)) {
                field_146289_q.func_78276_b(text, field_146294_l / 2 - field_146289_q.func_78256_a(text) / 2, field_146295_m / 2 + (i + 2) * field_146289_q.field_78288_b, 0xFFFFFF);
                i++;
            }
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Only Escape is handled, and other keys are ignored because the inherited handler is
        // never called. A task still pending is cancelled before returning to the parent.
        switch (keyCode) {
            case Keyboard.KEY_ESCAPE:
                if (!task.isDone()) task.cancel(true);
                field_146297_k.func_147108_a(parent);
                if (field_146297_k.field_71462_r == null)
                    field_146297_k.func_71381_h();
                break;
        }
    }
}
