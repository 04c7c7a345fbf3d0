// Stand-in for Minecraft 1.12.2's GuiScreen: a screen that inits (with Forge's InitGuiEvent), draws its buttons,
// and takes the clicks, keys and ticks the stand-in launcher hands it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.client.Drawn;

public class GuiScreen extends Gui {
    /** The game under its MCP and SRG names, set together. */
    public Minecraft mc, field_146297_k;
    public int field_146294_l, field_146295_m;
    public FontRenderer field_146289_q;
    public List<GuiButton> field_146292_n = new ArrayList<>();
    protected GuiButton field_146290_a;

    /** Sets the game and size, then inits the screen between Forge's pre and post InitGuiEvent. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.mc = this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this, field_146292_n))) {
            field_146292_n.clear();
            initGui();
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void initGui() {
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<>(field_146292_n)) button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    public void func_73876_c() {
    }

    /** Hands the launcher's mouse event on: a press to the click handler, a release to the release handler. */
    public void func_146274_d() throws IOException {
        Minecraft game = field_146297_k;
        // func_146273_a is never called here; the game's calls it while a button is held and the
        // mouse moves.
        if (game.eventButton < 0) return;
        if (game.eventDown) func_73864_a(game.eventX, game.eventY, game.eventButton);
        else func_146286_b(game.eventX, game.eventY, game.eventButton);
    }

    public void func_146282_l() throws IOException {
        // Unlike the game's, key releases come through too.
        func_73869_a(field_146297_k.eventChar, field_146297_k.eventKey);
    }

    /** Escape leaves the screen for the main menu. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
            if (field_146297_k.field_71462_r == null) field_146297_k.func_71381_h();
        }
    }

    /** A left click presses the first button under the mouse. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                field_146290_a = button;
                button.func_146113_a(field_146297_k.func_147118_V());
                func_146284_a(button);
                // The game's goes on to every other button under the mouse.
                return;
            }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (field_146290_a != null && state == 0) {
            field_146290_a.func_146118_a(mouseX, mouseY);
            field_146290_a = null;
        }
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** The answer of a yes/no screen opened by this one. */
    public void func_73878_a(boolean result, int id) {
    }

    protected <T extends GuiButton> T func_189646_b(T button) {
        field_146292_n.add(button);
        return button;
    }

    public void func_146276_q_() {
    }

    public void func_146283_a(List<String> textLines, int x, int y) {
        Drawn.tooltip(textLines);
    }

    public void func_146281_b() {
    }

    public static boolean func_146272_n() {
        return Minecraft.func_71410_x().shiftDown;
    }
}
