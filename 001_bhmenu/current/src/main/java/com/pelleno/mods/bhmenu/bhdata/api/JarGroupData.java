/*
 * Holds a named group of jar entries, each with a premium id and a budget id, indexed by both ids.
 * fromJson builds a group from a JSON object whose keys are "premiumId,budgetId" strings and whose
 * values are display names, then downloads the group's icon. fromString builds a one-entry group
 * with no icon and the ignore flag set. Any icon image goes to DeferredNativeImageBackedTexture,
 * which registers it later on the client thread. Groups and entries sort by name, ignoring case.
 */
package com.pelleno.mods.bhmenu.bhdata.api;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.client.DeferredNativeImageBackedTexture;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.apache.commons.lang3.tuple.Pair;

public class JarGroupData implements Comparable<JarGroupData> {
	public final String name;
	public final Identifier iconId;
	public final DeferredNativeImageBackedTexture icon;
	/**
	 * Both maps hold the same JarData objects. A repeated id replaces the earlier entry in that
	 * map only, so the two maps can differ in size.
	 */
	public final Map<String, JarData> premiumJars = new HashMap<>();
	public final Map<String, JarData> budgetJars = new HashMap<>();
	public final boolean ignore;

	public JarGroupData(String name, Identifier iconId, NativeImage rawIcon, List<JarData> jars, boolean ignore) {
		this.name = name;
		this.iconId = iconId;
		this.icon = new DeferredNativeImageBackedTexture(iconId, rawIcon);
		jars.forEach(data -> {
			this.premiumJars.put(data.premiumJarId, data);
			this.budgetJars.put(data.budgetJarId, data);
		});
		this.ignore = ignore;
	}

	public static JarGroupData fromJson(String groupName, JsonObject json) {
		List<JarData> jars = new ArrayList<>();
		// Each key is split into the two ids by JarData.fromString, and the value is read as the
		// entry's display name.
		json.entrySet().forEach(it -> {
			String ids = it.getKey();
			String name = it.getValue().getAsString();
			jars.add(JarData.fromString(name, ids));
		});
		// The download runs synchronously on the calling thread. On failure both halves are null,
		// so no texture is ever created.
		Pair<Identifier, NativeImage> icon = getIcon(groupName);
		return new JarGroupData(groupName, icon.getLeft(), icon.getRight(), jars, false);
	}

	public static JarGroupData fromString(String ids, String name) {
		return new JarGroupData(name, null, null, Collections.singletonList(JarData.fromString(name, ids)), true);
	}

	@SuppressWarnings("ConstantValue")
	private static Pair<Identifier, NativeImage> getIcon(String group) {
		try {
			// Every run of non-letters is removed, so "Foo Bar 2" becomes "FooBar". The remote
			// file name keeps that case, while the resource id uses "foobar".
			String groupName = group.replaceAll("[^a-zA-Z]+", "");
			Identifier icon = ModRef.res("icons/" + groupName.toLowerCase(Locale.ROOT));
            String iconUrl = "https://www.example-provider.example/images/modpackicons/" + groupName + ".png";
			URLConnection urlConnection = new URL(iconUrl).openConnection();
			NativeImage texture = NativeImage.read(urlConnection.getInputStream());
			return Pair.of(icon, texture);
		} catch (IOException e) {
			ModRef.LOGGER.warn("Failed to download icon for " + group);
			return Pair.of(null, null);
		} catch (Exception e) {
			ModRef.LOGGER.warn("Failed to load icon for " + group, e);
			return Pair.of(null, null);
		}
	}

	@Override public String toString() {
		final StringBuilder sb = new StringBuilder("JarGroupData{");
		sb.append("name='").append(this.name).append('\'');
		sb.append(", premiumJars=").append(this.premiumJars);
		sb.append(", budgetJars=").append(this.budgetJars);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Names that differ only in case compare as equal.
	 */
	@Override public int compareTo(JarGroupData o) {
		return this.name.compareToIgnoreCase(o.name);
	}

	public static class JarData implements Comparable<JarData> {
		public final String name;
		public final String premiumJarId;
		public final String budgetJarId;

		public JarData(String name, String premiumJarId, String budgetJarId) {
			this.name = name;
			this.premiumJarId = premiumJarId;
			this.budgetJarId = budgetJarId;
		}

		public static JarData fromString(String name, String ids) {
			// "a,b" gives premium "a" and budget "b". Whitespace is kept and extra parts are
			// ignored. A key with no comma throws ArrayIndexOutOfBoundsException.
			String[] split = ids.split(",");
			return new JarData(name, split[0], split[1]);
		}

		@Override public String toString() {
			final StringBuilder sb = new StringBuilder("JarData{");
			sb.append("name='").append(this.name).append('\'');
			sb.append(", premiumJarId=").append(this.premiumJarId);
			sb.append(", budgetJarId=").append(this.budgetJarId);
			sb.append('}');
			return sb.toString();
		}

		@Override public int compareTo(JarData o) {
			return this.name.compareToIgnoreCase(o.name);
		}
	}
}
