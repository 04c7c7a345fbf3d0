// Stand-in for Minecraft's TextureManager (1.12.2 SRG names and current names in one): textures by name; binding
// one names it for the drawing record.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ResourceLocation;
import standin.client.Drawn;

public class TextureManager {
    /** Keyed by the 1.12.2 ResourceLocation or the current Identifier. */
    private final Map<Object, Object> textures = new HashMap<>();

    public void func_110577_a(ResourceLocation resource) {
        Drawn.texture = resource.toString();
    }

    /**
     * Always true; the game's call loads the texture and reports failure.
     */
    public boolean func_110579_a(ResourceLocation resource, ITextureObject texture) {
        textures.put(resource, texture);
        return true;
    }

    public ITextureObject func_110581_b(ResourceLocation resource) {
        return (ITextureObject) textures.get(resource);
    }

    public void func_147645_c(ResourceLocation resource) {
        textures.remove(resource);
    }

    public void register(Identifier id, DynamicTexture texture) {
        textures.put(id, texture);
    }
}
