// Stand-in for FML 1.6.4's TickRegistry: keeps each side's tick handlers for the stand-in server to call.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

public class TickRegistry {
    private static final Map<Side, List<ITickHandler>> HANDLERS = new EnumMap<>(Side.class);

    public static void registerTickHandler(ITickHandler handler, Side side) {
        HANDLERS.computeIfAbsent(side, s -> new ArrayList<>()).add(handler);
    }

    public static List<ITickHandler> handlers(Side side) {
        return HANDLERS.getOrDefault(side, List.of());
    }
}
