// Stand-in for NeoForge's client launcher: finds the mod as NeoForge does (the modId of META-INF/neoforge.mods.toml, the @Mod class with that id
// beside it), creates it with the IEventBus, ModContainer or Dist its constructor asks for, loads its configs from config/ in the game folder and posts
// ModConfigEvent.Loading on its bus, then runs the client: "mods" opens the screen of its IConfigScreenFactory, "reload" re-reads the files and posts
// ModConfigEvent.Reloading.
package standin.current;

import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class NeoForgeClient {
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : ".")).run(System.in);
    }

    public static Client start(Path gameDir) throws Exception {
        String modId = Client.modId("META-INF/neoforge.mods.toml");
        Class<?> modClass = Client.findMod("META-INF/neoforge.mods.toml", type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId));
        ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
        Constructor<?> constructor = modClass.getConstructors()[0];
        // A parameter of any other type gets null here. NeoForge refuses a mod constructor with an
        // argument type it does not supply.
        constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? container.getEventBus()
                : type == ModContainer.class ? container : type == Dist.class ? FMLEnvironment.getDist() : null).toArray());
        Consumer<Boolean> load = reloading -> container.configs.forEach(config -> {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            container.getEventBus().post(reloading ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
        });
        load.accept(false);
        Minecraft mc = Minecraft.getInstance();
        return new Client(modId, () -> container.getExtensionPoint(IConfigScreenFactory.class).createScreen(container, mc.screen), () -> load.accept(true));
    }
}
