/*
 * Wraps an optional icon image so that its texture is built and registered on the client thread,
 * and hands the texture out only after that has happened.
 */
package com.pelleno.mods.bhmenu.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/**
 * Creates the texture from a raw image and registers it with the texture manager,
 * deferring the work to the client thread.
 */
public class DeferredNativeImageBackedTexture {

	private final Identifier iconId;
	private final NativeImage rawImage;

	private DynamicTexture icon;
	private boolean registered;

	public DeferredNativeImageBackedTexture(@Nullable Identifier iconId, @Nullable NativeImage image) {
		this.iconId = iconId;
		this.rawImage = image;

		// With a null id or image, no task is queued and isReady stays false for good.
		if (iconId == null || this.rawImage == null)
			return;
		Minecraft.getInstance().execute(() -> {
			icon = new DynamicTexture(iconId::toString, rawImage);
			Minecraft.getInstance().getTextureManager().register(iconId, icon);
			registered = true;
		});
	}

	/**
	 * icon and registered are set by the queued task. Until that task runs, getTexture returns an
	 * empty Optional.
	 */
	public boolean isReady() {
		return iconId != null && icon != null && registered;
	}

	public Optional<DynamicTexture> getTexture() {
		return Optional.ofNullable(isReady() ? this.icon : null);
	}
}
