/*
 * Wraps an optional image so it can be turned into a texture on the game's main thread: the
 * constructor queues creation and registration under the given id, and callers poll isReady or
 * getTexture until that queued task has run.
 */
package com.pelleno.mods.bhmenu.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class DeferredDynamicTexture {
    private final Identifier iconId;
    private final NativeImage rawImage;
    private DynamicTexture icon;
    private boolean registered;

    public DeferredDynamicTexture(@Nullable Identifier iconId, @Nullable NativeImage image) {
        this.iconId = iconId;
        this.rawImage = image;

        // With a missing id or image nothing is queued, so the object never becomes ready.
        if (iconId == null || rawImage == null) return;
        Minecraft.getInstance().execute(() -> {
            this.icon = new DynamicTexture(iconId::toString, rawImage);
            Minecraft.getInstance().getTextureManager().register(iconId, icon);
            registered = true;
        });
    }

    public boolean isReady() {
        return iconId != null && icon != null && registered;
    }

    public Optional<DynamicTexture> getTexture() {
        return Optional.ofNullable(isReady() ? icon : null);
    }
}
