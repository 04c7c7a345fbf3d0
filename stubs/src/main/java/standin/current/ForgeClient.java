// Stand-in for Forge's client launcher: finds the mod as Forge does (the modId of META-INF/mods.toml, the @Mod class with that id beside it),
// creates it with an FMLJavaModLoadingContext, loads its configs from config/ in the game folder and posts ModConfigEvent.Loading,
// then runs the client: "mods" opens the screen of its ConfigScreenHandler factory, "reload" re-reads the files and posts ModConfigEvent.Reloading.
package standin.current;

import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ForgeClient {
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : ".")).run(System.in);
    }

    public static Client start(Path gameDir) throws Exception {
        String modId = Client.modId("META-INF/mods.toml");
        Class<?> modClass = Client.findMod("META-INF/mods.toml", type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId));
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        Constructor<?> constructor = modClass.getConstructors()[0];
        constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[]{context});
        Consumer<Boolean> load = reloading -> context.configs.forEach(config -> {
            // Every config is read from config/. Forge reads server configs from each world's
            // serverconfig folder when the world opens.
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            if (reloading) ModConfigEvent.Reloading.getBus(context.getModBusGroup()).post(new ModConfigEvent.Reloading());
            else ModConfigEvent.Loading.getBus(context.getModBusGroup()).post(new ModConfigEvent.Loading());
        });
        load.accept(false);
        Minecraft mc = Minecraft.getInstance();
        return new Client(modId, () -> context.getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(mc, mc.screen),
                () -> load.accept(true));
    }
}
