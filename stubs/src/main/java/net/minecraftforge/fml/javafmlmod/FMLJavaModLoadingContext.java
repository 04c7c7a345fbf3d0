// Stand-in for Forge's FMLJavaModLoadingContext: what the loader hands a mod's constructor: its bus group, its configs and extension points.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final String modId;
    private final BusGroup modBusGroup = new BusGroup();
    public final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
    }

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public <T> void registerExtensionPoint(Class<T> type, Supplier<? extends T> extension) {
        extensionPoints.put(type, extension);
    }

    public <T> T getExtensionPoint(Class<T> type) {
        Supplier<?> extension = extensionPoints.get(type);
        // A type with nothing registered gives null here, where Forge's
        // ModContainer.getCustomExtension gives an empty Optional.
        return extension == null ? null : type.cast(extension.get());
    }
}
