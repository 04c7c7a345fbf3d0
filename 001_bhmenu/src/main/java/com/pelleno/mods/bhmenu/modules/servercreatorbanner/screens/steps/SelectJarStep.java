/*
 * A step of the order screen where the user picks a server jar: a group list on the left narrows
 * the jars to one group's premium jars, a search bar above it filters them by name, and a jar list
 * on the right shows the result. Selections live in this step and are pushed into both widgets
 * each tick, and the chosen jar is mirrored into orderData.jar, which gates the select button.
 * init must run before any filtering or selection, because filterJars reads the search bar and the
 * jar list that init creates.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData.JarData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.JarGroupListWidget;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.JarGroupListWidget.JarGroupEntry;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.JarListWidget;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.JarListWidget.JarEntry;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiPageButtonList;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;

public class SelectJarStep extends ProcessStep {
    @Nullable
    private JarGroupEntry selectedGroup = null;
    @Nullable
    private JarEntry selectedJar = null;
    private JarGroupListWidget jarGroupList;
    private JarListWidget jarList;
    private GuiTextField searchBar;
    private GuiButton selectButton;

    private final String nameFilter;
    private final String platformFilter;
    private final String selectPack;

    public SelectJarStep(OrderData orderData) {
        super(orderData);
        // Cleared so the select button starts disabled until a jar is picked in this step.
        orderData.jar = null;

        this.nameFilter = I18n.func_135052_a("step.select_jar.name_filter");
        this.platformFilter = I18n.func_135052_a("step.select_jar.platform_filter");
        this.selectPack = I18n.func_135052_a("step.select_jar.select_pack");
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiButton> children) {
        super.init(screen, children);
        // The lists span from 80 pixels below the top to 80 above the bottom; the group list
        // starts 44 lower to leave room for the search bar and its label.
        int y0 = 80, y1 = screen.field_146295_m - 80;

        // Groups flagged ignore are dropped, and the rest follow their natural ordering.
        List<JarGroupData> jarGroups = ApiData.AVAILABLE_GROUPS.values().stream()
                .sorted().filter(group -> !group.ignore).collect(Collectors.toList());
        this.jarGroupList = new JarGroupListWidget(this, screen.field_146297_k, screen.field_146294_l / 3, screen.field_146295_m, y0 + 44, y1, jarGroups);
        jarGroupList.setLeft(6);

        // The jar list fills the width to the right of the group list, starting 10 pixels after
        // it.
        this.jarList = new JarListWidget(this, screen.field_146297_k, screen.field_146294_l - jarGroupList.field_148155_a - jarGroupList.field_148152_e - 16, screen.field_146295_m, y0, y1);
        jarList.setLeft(jarGroupList.field_148152_e + jarGroupList.field_148155_a + 10);

        // The search bar shares the group list's x and width and sits 43 pixels above it.
        searchBar = new GuiTextField(1, screen.field_146297_k.field_71466_p, jarGroupList.field_148152_e, jarGroupList.field_148153_b - 43, jarGroupList.field_148155_a, 15);
        // Every callback of the responder refilters, so any edit to the search text rebuilds the
        // jar list.
        searchBar.func_175207_a(new GuiPageButtonList.GuiResponder() {
            @Override
            public void func_175321_a(int id, boolean value) {
                filterJars();
            }

            @Override
            public void func_175320_a(int id, float value) {
                filterJars();
            }

            @Override
            public void func_175319_a(int id, String value) {
                filterJars();
            }
        });

        // Centred on the jar list: for a 250-wide list starting at 116, x = 116 + (250 - 150) / 2
        // = 166.
        this.selectButton = new PressableButton(2, jarList.field_148152_e + (jarList.field_148155_a - 150) / 2, jarList.field_148154_c + 7, 150, 20,
                I18n.func_135052_a("step.select_jar.select"), b -> screen.setStep(new SelectBisectOnePlan(orderData)));

        children.accept(selectButton);

        // Runs last because it needs the search bar and the jar list built above.
        filterJars();
    }

    @Override
    public void tick(BHOrderScreen screen) {
        searchBar.func_146178_a();

        // The widgets' selections are overwritten from this step's fields every tick, so these
        // fields decide what is highlighted.
        this.jarGroupList.setSelectedEntry(selectedGroup);
        this.jarList.setSelectedEntry(selectedJar);

        // The select button is enabled only while a jar is stored in orderData.
        selectButton.field_146124_l = orderData.jar != null;
    }

    // Selecting the already selected group clears the selection
    public void setSelectedGroup(@Nullable JarGroupEntry selectedGroup) {
        this.selectedGroup = selectedGroup == this.selectedGroup ? null : selectedGroup;
        filterJars();
    }

    // Selecting the already selected jar clears the selection
    public void setSelectedJar(@Nullable JarEntry selectedJar) {
        this.selectedJar = selectedJar == this.selectedJar ? null : selectedJar;
        // Keeps orderData.jar in step with the selection, including clearing it when the selection
        // is toggled off.
        this.orderData.jar = this.selectedJar == null ? null : selectedJar.data;
    }

    /**
     * Rebuilds the jar list from all available jars, keeping only those in the selected group's
     * premium jars when a group is chosen, and only those whose name contains the search text when
     * it is not empty.
     */
    public void filterJars() {
        // The scroll is reset because the old position may exceed the new, possibly shorter, list.
        jarList.setScrollAmount(0);
        Stream<JarData> jarStream = ApiData.AVAILABLE_JARS.values().stream().sorted();
        if (selectedGroup != null)
            jarStream = jarStream.filter(jar -> selectedGroup.data.premiumJars.containsKey(jar.premiumJarId));
        if (!searchBar.func_146179_b().isEmpty())
            jarStream = jarStream.filter(jar -> jar.name.toLowerCase(Locale.ROOT).contains(searchBar.func_146179_b().toLowerCase(Locale.ROOT)));

        final List<JarData> jars = jarStream.collect(Collectors.toList());
        jarList.buildJarList(jars);
        // The rebuilt list's selection goes through setSelectedJar, whose toggle rule then sets
        // selectedJar and orderData.jar.
        setSelectedJar(jarList.getSelected());
    }

    @Override
    public void render(BHOrderScreen screen, FontRenderer font, int mouseX, int mouseY, float partialTicks) {
        this.jarGroupList.func_148128_a(mouseX, mouseY, partialTicks);
        this.jarList.func_148128_a(mouseX, mouseY, partialTicks);

        searchBar.func_146194_f();
        // Each label is centred over its widget, 15 pixels above it, in white.
        font.func_175065_a(nameFilter, searchBar.field_146209_f + (searchBar.func_146200_o() - font.func_78256_a(nameFilter)) / 2F,
                searchBar.field_146210_g - 15, 0xffffff, false);

        font.func_175065_a(platformFilter, jarGroupList.field_148152_e + (jarGroupList.field_148155_a - font.func_78256_a(platformFilter)) / 2F,
                jarGroupList.field_148153_b - 15, 0xffffff, false);
        font.func_175065_a(selectPack, jarList.field_148152_e + (jarList.field_148155_a - font.func_78256_a(selectPack)) / 2F,
                jarList.field_148153_b - 15, 0xffffff, false);
    }

    @Override
    public void handleMouseInput(int mouseX, int mouseY, int scroll) {
        this.jarGroupList.func_178039_p();
        this.jarList.func_178039_p();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Clicks go to both lists and the search bar; selecting an entry in a list reaches this
        // step through the setters above.
        this.jarList.func_148179_a(mouseX, mouseY, mouseButton);
        this.jarGroupList.func_148179_a(mouseX, mouseY, mouseButton);
        searchBar.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        searchBar.func_146201_a(typedChar, keyCode);
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // Going back unwinds one layer per call: first the search text, then the group filter, and
        // only then the previous step.
        if (!searchBar.func_146179_b().isEmpty()) {
            // Setting the text does not call the responder, so the list is filtered again here.
            searchBar.func_146180_a("");
            filterJars();
        } else if (selectedGroup != null)
            setSelectedGroup(null);
        else screen.setStep(new PlayerCountStep(orderData));
    }
}
