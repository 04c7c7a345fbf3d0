// Stand-in for FML 1.12.2's ModContainer: a loaded mod's id, name, version, gui factory and instance.
package net.minecraftforge.fml.common;

public class ModContainer {
    public final String modId, name, version, guiFactory;
    public final Object mod;

    public ModContainer(Object mod, Mod info) {
        this.mod = mod;
        this.modId = info.modid().isEmpty() ? info.value() : info.modid();
        this.name = info.name().isEmpty() ? modId : info.name();
        this.version = info.version();
        this.guiFactory = info.guiFactory();
    }
}
