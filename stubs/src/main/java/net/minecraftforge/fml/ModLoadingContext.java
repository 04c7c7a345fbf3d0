// Stand-in for Forge's ModLoadingContext: keeps the extension points a mod registers, in the 1.16 and 1.18 forms.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final Map<Object, Supplier<?>> extensionPoints = new HashMap<>();

    /**
     * One instance serves all mods here; Forge keeps one context per thread, tied to the loading
     * mod.
     */
    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public <T extends IExtensionPoint<T>> void registerExtensionPoint(Class<? extends T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }
}
