// Stand-in for Minecraft 1.12.2's ITextureObject: anything the texture manager holds.
package net.minecraft.client.renderer.texture;

/**
 * Declares none of the game's methods, such as loadTexture.
 */
public interface ITextureObject {
}
