// Stand-in for FML 1.12.2's mods list (GuiModList): the loaded mods in a list; Config opens the selected mod's
// config screen through its gui factory, Done goes back.
package net.minecraftforge.fml.client;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class GuiModList extends GuiScreen {
    private final GuiScreen parent;
    private GuiListExtended list;
    private GuiButton config;

    public GuiModList(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // Each row shows only a mod's name, id and version; FML's mods list also has a search box,
        // sort buttons, a Disable button and a panel of the selected mod's details.
        list = new GuiListExtended(field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 40, 24) {
            @Override
            public IGuiListEntry func_148180_b(int index) {
                return new ModEntry(Loader.instance().getModList().get(index));
            }

            @Override
            protected int func_148127_b() {
                return Loader.instance().getModList().size();
            }
        };
        func_189646_b(new GuiButton(6, field_146294_l / 2 + 4, field_146295_m - 30, 150, 20, I18n.func_135052_a("gui.done")));
        config = func_189646_b(new GuiButton(20, field_146294_l / 2 - 154, field_146295_m - 30, 150, 20, I18n.func_135052_a("fml.menu.mods.config")));
        config.field_146124_l = false;
    }

    private ModContainer selected() {
        return list.field_148168_r < 0 ? null : Loader.instance().getModList().get(list.field_148168_r);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        list.func_178039_p();
        // Config is enabled for any mod that names a gui factory, without asking the factory; FML
        // enables it only when the factory's hasConfigGui() is true.
        config.field_146124_l = selected() != null && !selected().guiFactory.isEmpty();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 6) field_146297_k.func_147108_a(parent);
        else field_146297_k.func_147108_a(FMLClientHandler.instance().getGuiFactoryFor(selected()).createConfigGui(this));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        list.func_148128_a(mouseX, mouseY, partialTicks);
        func_73732_a(field_146289_q, I18n.func_135052_a("fml.menu.mods"), field_146294_l / 2, 16, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private class ModEntry implements GuiListExtended.IGuiListEntry {
        private final ModContainer mod;

        ModEntry(ModContainer mod) {
            this.mod = mod;
        }

        @Override
        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            field_146289_q.func_78276_b(mod.name, x + 3, y + 1, 0xFFFFFF);
            field_146289_q.func_78276_b(mod.modId + " " + mod.version, x + 3, y + 11, 0xA0A0A0);
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) {
        }

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
        }
    }
}
