// Stand-in for Minecraft 1.12.2's TextureManager: textures by name; binding one names it for the drawing record.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import standin.client.Drawn;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<>();

    public void func_110577_a(ResourceLocation resource) {
        Drawn.texture = resource.toString();
    }

    public boolean func_110579_a(ResourceLocation resource, ITextureObject texture) {
        textures.put(resource, texture);
        return true;
    }

    public ITextureObject func_110581_b(ResourceLocation resource) {
        return textures.get(resource);
    }

    public void func_147645_c(ResourceLocation resource) {
        textures.remove(resource);
    }
}
