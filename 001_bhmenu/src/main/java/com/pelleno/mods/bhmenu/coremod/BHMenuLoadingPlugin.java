/*
 * FML loading plugin for 1.7.10 that also supplies early mixins, registering no ASM transformer,
 * setup class or access transformer. getMixins builds its list from a bundled JSON resource: the
 * shared "mixins" array first, then the "client" or "server" array for the launch side.
 */
package com.pelleno.mods.bhmenu.coremod;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;

import cpw.mods.fml.relauncher.FMLLaunchHandler;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@IFMLLoadingPlugin.MCVersion("1.7.10")
@IFMLLoadingPlugin.Name("BHMenu")
public class BHMenuLoadingPlugin implements IFMLLoadingPlugin, IEarlyMixinLoader {
    /**
     * The leading slash makes getResourceAsStream resolve from the classpath root, not this
     * class's package.
     */
    private static final String MIXIN_LIST = "/bhmenu.mixins.json";

    @Override
    public String getMixinConfig() {
        return "bhmenu.early.mixins.json";
    }

    @Override
    public List<String> getMixins(Set<String> loadedCoreMods) {
        final List<String> mixins = new ArrayList<String>();

        try (InputStream stream = BHMenuLoadingPlugin.class.getResourceAsStream(MIXIN_LIST)) {

            // A missing resource throws here and is wrapped by the catch below, so loading fails
            // rather than continuing with no mixins.
            if (stream == null) {
                throw new IllegalStateException("Missing " + MIXIN_LIST);
            }

            JsonObject json = new JsonParser().parse(new InputStreamReader(stream, StandardCharsets.UTF_8))
                .getAsJsonObject();
            addAll(json, "mixins", mixins);

            // Example: on a dedicated server only "mixins" and "server" entries are collected, so
            // client-only classes never appear.
            if (FMLLaunchHandler.side()
                .isClient()) {
                addAll(json, "client", mixins);
            } else {
                addAll(json, "server", mixins);
            }

            return mixins;

        } catch (Exception e) {
            throw new RuntimeException("Failed to read " + MIXIN_LIST, e);
        }
    }

    /**
     * Appends each array element as a string in JSON order, without removing duplicates; an absent
     * or non-array key adds nothing.
     */
    private static void addAll(JsonObject json, String key, List<String> out) {

        if (!json.has(key) || !json.get(key)
            .isJsonArray()) {
            return;
        }

        JsonArray array = json.getAsJsonArray(key);

        for (JsonElement element : array) {
            out.add(
                element.getAsString());
        }
    }

    @Override
    public String[] getASMTransformerClass() {
        // Empty array: this plugin registers no class transformers.
        return new String[0];
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {}

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
