// Stand-in launcher of the Minecraft 1.12.2 client with FML: loads the mods of <game folder>/mods (and any mod
// jar or class folder given after the game folder), runs the coremods named FMLCorePlugin in their manifests,
// applies their mixins with Mixin's runtime, then starts the game (standin.client.Client) in the game class loader.
package standin.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import standin.mixin.GameClassLoader;
import standin.mixin.StandInMixinService;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("log4j2.configurationFile") == null) System.setProperty("log4j2.configurationFile", "standin-log4j2.xml");
        File gameDir = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
        List<Path> mods = new ArrayList<>();
        File[] jars = new File(gameDir, "mods").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) for (File jar : jars) mods.add(jar.toPath());
        for (int i = 1; i < args.length; i++) mods.add(Paths.get(args[i]).toAbsolutePath());
        mods.sort(null);
        URL[] urls = new URL[mods.size()];
        for (int i = 0; i < urls.length; i++) urls[i] = mods.get(i).toUri().toURL();

        GameClassLoader loader = new GameClassLoader(urls, Main.class.getClassLoader());
        StandInMixinService.loader = loader;
        MixinBootstrap.init();
        Set<String> coreMods = new LinkedHashSet<>();
        for (Path mod : mods) if (manifest(mod, "FMLCorePlugin") != null) coreMods.add(manifest(mod, "FMLCorePlugin"));
        for (String coreMod : coreMods) startCoreMod(loader, coreMod, coreMods);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("standin.client.Client").getMethod("run", File.class, List.class).invoke(null, gameDir, mods);
    }

    /** Creates the coremod; an early mixin loader's mixins are added to its mixin config, which Mixin then reads. */
    private static void startCoreMod(ClassLoader loader, String name, Set<String> coreMods) throws Exception {
        Object plugin = Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
        // Only an IEarlyMixinLoader coremod has any effect here. FML also calls a loading plugin's
        // own methods, such as getASMTransformerClass and injectData, and this launcher never
        // does.
        if (!(plugin instanceof IEarlyMixinLoader)) return;
        IEarlyMixinLoader early = (IEarlyMixinLoader) plugin;
        String config = early.getMixinConfig();
        JsonObject json;
        try (InputStream in = loader.getResourceAsStream(config)) {
            if (in == null) throw new IllegalStateException("Missing mixin config " + config + " of " + name);
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonArray mixins = new JsonArray();
        early.getMixins(coreMods).forEach(mixins::add);
        json.add("mixins", mixins);
        StandInMixinService.RESOURCES.put(config, json.toString().getBytes(StandardCharsets.UTF_8));
        Mixins.addConfiguration(config);
    }

    /** A main attribute of a mod jar's manifest, or of META-INF/MANIFEST.MF in a mod class folder; null if absent. */
    public static String manifest(Path mod, String attribute) throws IOException {
        if (Files.isDirectory(mod)) {
            Path file = mod.resolve("META-INF/MANIFEST.MF");
            if (!Files.exists(file)) return null;
            try (InputStream in = Files.newInputStream(file)) {
                return new Manifest(in).getMainAttributes().getValue(attribute);
            }
        }
        try (JarFile jar = new JarFile(mod.toFile())) {
            return jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(attribute);
        }
    }
}
