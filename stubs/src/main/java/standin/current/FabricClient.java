// Stand-in for Fabric's client launcher with ModMenu: reads the fabric.mod.json on the class path, calls each "client" entrypoint's
// onInitializeClient, then runs the client: "mods" opens the screen of the "modmenu" entrypoint's config-screen factory, as ModMenu does.
// The mixin configs it lists are not applied (nothing of this version uses them).
package standin.current;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;

public class FabricClient {
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : ".")).run(System.in);
    }

    public static Client start(Path gameDir) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(FabricClient.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        new FabricLoader(gameDir);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Only the "client" entrypoints run. Fabric Loader also runs the "main" entrypoints first
        // on a client.
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));
        Minecraft mc = Minecraft.getInstance();
        return new Client(mod.get("id").getAsString(), () -> modMenu.getModConfigScreenFactory().create(mc.screen), null);
    }

    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
    }
}
