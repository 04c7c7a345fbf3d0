/*
 * Models the jar catalog: a named group holds jars, and each jar carries a display name plus a
 * premium id and a budget id. Groups are built from catalog members in one of two ways: an object
 * of id-pair keys to names, or a single string that yields one flagged group with no icon.
 * Building an object group downloads its PNG icon synchronously. The image is paired with a
 * resource id derived from the group name, so it can later be registered as a texture under that
 * id. Groups and jars sort by name, ignoring case.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import com.pelleno.mods.bhmenu.ModRef;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.tuple.Pair;

public class JarGroupData implements Comparable<JarGroupData> {

    public final String name;
    public final ResourceLocation iconId;
    public final BufferedImage iconImage;
    /**
     * Both maps hold the same JarData objects, indexed once by premium id and once by budget id; a
     * later jar whose id is already present replaces the earlier one in that map.
     */
    public final Map<String, JarData> premiumJars = new HashMap<>();
    public final Map<String, JarData> budgetJars = new HashMap<>();
    /**
     * True only for groups built by fromString.
     */
    public final boolean ignore;

    public JarGroupData(String name, ResourceLocation iconId, BufferedImage iconImage, List<JarData> jars, boolean ignore) {
        this.name = name;
        this.iconId = iconId;
        this.iconImage = iconImage;
        jars.forEach(jar -> {
            premiumJars.put(jar.premiumJarId, jar);
            budgetJars.put(jar.budgetJarId, jar);
        });
        this.ignore = ignore;
    }

    /**
     * Keys are "premium,budget" id pairs and values are jar names, so "12,34": "Vanilla" becomes
     * JarData("Vanilla", "12", "34"); an object value makes getAsString throw.
     */
    public static JarGroupData fromJson(String groupName, JsonObject json) {
        List<JarData> jars = new ArrayList<>();
        json.entrySet().forEach(entry -> {
            String ids = entry.getKey();
            String name = entry.getValue().getAsString();
            jars.add(JarData.fromString(name, ids));
        });

        // The icon download happens here, on the calling thread, once per group.
        Pair<ResourceLocation, BufferedImage> icon = getIcon(groupName);
        return new JarGroupData(groupName, icon.getLeft(), icon.getRight(), jars, false);
    }

    public static JarGroupData fromString(String ids, String name) {
        // The group takes the jar's name and holds that one jar; the parameters come as ids then
        // name, swapped relative to JarData.fromString.
        return new JarGroupData(name, null, null, Collections.singletonList(JarData.fromString(name, ids)), true);
    }

    public static Pair<ResourceLocation, BufferedImage> getIcon(String group) {
        try {
            // Every run of non-letters is dropped, so "Sky Factory 4" becomes "SkyFactory"; the
            // resource path is lower-cased ("icons/skyfactory"), but the download URL keeps the
            // original case.
            String groupName = group.replaceAll("[^a-zA-Z]+", "");
            ResourceLocation icon = ModRef.res("icons/" + groupName.toLowerCase(Locale.ROOT));

            URLConnection urlConnection = getUrlConnection(groupName);

            // ImageIO.read returns null when no reader fits the data, so the image may be null
            // without an exception. It does not close the stream, so that is done here.
            try (InputStream stream = urlConnection.getInputStream()) {
                return Pair.of(icon, ImageIO.read(stream));
            }
        } catch (IOException e) {
            ModRef.LOGGER.warn("Failed to download icon for {}", group);
            return Pair.of(null, null);
        } catch (Exception e) {
            // Any other exception is logged with its stack trace.
            ModRef.LOGGER.warn("Failed to load icon for {}", group, e);
            return Pair.of(null, null);
        }
    }

    @Nonnull
    private static URLConnection getUrlConnection(String groupName) throws IOException {
        String iconUrl = "https://www.pelleno.com/images/modpackicons/" + groupName +".png";
        URLConnection urlConnection = new URL(iconUrl).openConnection();
        urlConnection.setRequestProperty("User-Agent", "PelleNo Overwolf App");
        urlConnection.setRequestProperty("Accept", "application/json");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("Pragma", "no-cache");
        return urlConnection;
    }

    @Override
    public String toString() {
        return "JarGroupData{" +
                "name='" + name + '\'' +
                ", premiumJars=" + premiumJars +
                ", budgetJars=" + budgetJars +
                '}';
    }

    @Override
    public int compareTo(@Nonnull JarGroupData o) {
        // Case-insensitive, so "vanilla" and "Vanilla" compare as equal, although equals is not
        // overridden.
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
            String[] split = ids.split(",");
            // Splits on commas without trimming: "12,34" gives premium "12" and budget "34", "12,
            // 34" gives budget " 34", parts after the second are dropped, and a string with no
            // comma throws ArrayIndexOutOfBoundsException.
            return new JarData(name, split[0], split[1]);
        }

        @Override
        public String toString() {
            return "JarData{" +
                    "name='" + name + '\'' +
                    ", premiumJarId=" + premiumJarId +
                    ", budgetJarId=" + budgetJarId +
                    '}';
        }

        @Override
        public int compareTo(@Nonnull JarData o) {
            return this.name.compareToIgnoreCase(o.name);
        }
    }
}
