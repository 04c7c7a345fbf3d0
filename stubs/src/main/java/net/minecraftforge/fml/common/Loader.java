// Stand-in for FML 1.12.2's Loader: the loaded mods, and the one whose event handler is running.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<>();
    private ModContainer active;

    public static Loader instance() {
        return INSTANCE;
    }

    /**
     * The live list is returned; Forge returns an immutable copy.
     */
    public List<ModContainer> getModList() {
        return mods;
    }

    public ModContainer activeModContainer() {
        return active;
    }

    public void setActiveModContainer(ModContainer mod) {
        this.active = mod;
    }
}
