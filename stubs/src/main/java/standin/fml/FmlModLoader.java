// Stand-in for FML 1.12.2's mod loading (not a host class): creates the @Mod classes of a mod's file for a side,
// registers its @Mod.EventBusSubscriber classes of that side on MinecraftForge.EVENT_BUS, and fires lifecycle
// events at the @Mod.EventHandler methods (static or not) whose parameter takes them.
package standin.fml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import standin.ModFile;

public class FmlModLoader {
    public final List<Object> mods = new ArrayList<>();
    private final Map<Object, EventBus> lifecycle = new LinkedHashMap<>();

    public FmlModLoader(ModFile file, Side side) throws Exception {
        for (Class<?> type : file.scan(Mod.class)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (onSide(type, side) && !(side.isClient() ? mod.serverSideOnly() : mod.clientSideOnly())) {
                Object instance = ModFile.create(type);
                mods.add(instance);
                EventBus handlers = new EventBus(Mod.EventHandler.class);
                handlers.register(instance);
                handlers.register(type);
                lifecycle.put(instance, handlers);
            }
        }
        Dist dist = side.isClient() ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        for (Class<?> type : file.scan(Mod.EventBusSubscriber.class)) {
            if (onSide(type, side) && Arrays.asList(type.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(dist)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }

    /** Calls each lifecycle handler whose parameter takes the event. */
    public void fire(Object event) {
        lifecycle.keySet().forEach(mod -> fire(mod, event));
    }

    /** The same for one mod's handlers. */
    public void fire(Object mod, Object event) {
        lifecycle.get(mod).post(event);
    }

    private static boolean onSide(Class<?> type, Side side) {
        SideOnly only = type.getAnnotation(SideOnly.class);
        return only == null || only.value() == side;
    }
}
