/*
 * Fetches three JSON catalogs over HTTP and caches them in shared static collections: jar groups
 * with their jars, per-jar RAM recommendations, and plans. reloadData empties the maps and runs
 * the three loaders in parallel on the common async pool. It merges each result into the statics
 * as it arrives. The returned future completes once all three are done, or completes exceptionally
 * if any loader throws. Every loader sends the same request headers and parses the body through
 * readJson. On an IOException a loader logs a warning and throws an unchecked exception, so the
 * failure reaches the combined future. Until that future succeeds, the collections may be empty or
 * only partly filled.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.apicalls.ApiCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ApiData {

    /**
     * Keyed by group name and filled from loadJars by reloadData.
     */
    public static final Map<String, JarGroupData> AVAILABLE_GROUPS = new HashMap<>();
    /**
     * Holds every jar of every group, keyed by its premium id, flattened from the premiumJars maps
     * of AVAILABLE_GROUPS.
     */
    public static final Map<String, JarGroupData.JarData> AVAILABLE_JARS = new HashMap<>();
    public static final Map<String, RamRecommendations> RAM_RECOMMENDATIONS = new HashMap<>();
    /**
     * Unlike the maps, this list is emptied by loadBisectOnePlans itself, not by reloadData.
     */
    public static final List<BisectOnePlan> BISECT_ONE_PLANS = new ArrayList<>();

    private static final String JAR_GROUP_URL = "https://www.pelleno.com/config-minecraft-modpacksapi.php?whmcs=overwolf";
    private static final String RAM_RECOMMENDATION_URL = "https://www.pelleno.com/config-minecraft-modpack-ramsapi.php?res=json";
    private static final String BISECT_ONE_PLANS_URL = "https://www.pelleno.com/api/v1/bisectone-plans";

    /**
     * The three maps are cleared up front, so readers see them empty until each loader finishes;
     * the plan list is cleared later, on its own worker thread.
     */
    public static CompletableFuture<Void> reloadData() {
        AVAILABLE_GROUPS.clear();
        AVAILABLE_JARS.clear();
        RAM_RECOMMENDATIONS.clear();

        // allOf waits for all three stages; a failure in one does not cancel the others, so the
        // maps of the loaders that succeed still fill.
        return CompletableFuture.allOf(
                CompletableFuture.supplyAsync(ApiData::loadJars)
                        .thenAccept(groups -> {
                            // Groups are added before the flattened jar map, so while this stage
                            // runs AVAILABLE_GROUPS can hold entries whose jars are not yet in
                            // AVAILABLE_JARS.
                            AVAILABLE_GROUPS.putAll(groups);
                            // Collectors.toMap throws IllegalStateException when two jars share a
                            // premium id, even across groups; that fails this stage and the
                            // combined future after the groups were already stored.
                            AVAILABLE_JARS.putAll(groups.values().stream()
                                    .flatMap(group -> group.premiumJars.values().stream())
                                    .collect(Collectors.toMap(jar -> jar.premiumJarId, Function.identity())));
                        }),
                CompletableFuture.supplyAsync(ApiData::loadRamRecommendations)
                        .thenAccept(RAM_RECOMMENDATIONS::putAll),
                CompletableFuture.runAsync(ApiData::loadBisectOnePlans)
        );
    }

    private static void loadBisectOnePlans() {
        try {
            BISECT_ONE_PLANS.clear();
            ModRef.LOGGER.info("Loading available BisectOne plans");
            // The no-cache headers below ask any cache along the way for a fresh copy of the
            // catalog.
            URLConnection urlConnection = new URL(BISECT_ONE_PLANS_URL).openConnection();
            urlConnection.setRequestProperty("User-Agent", "PelleNo Overwolf App");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Cache-Control", "no-cache");
            urlConnection.setRequestProperty("Pragma", "no-cache");

            JsonObject json = readJson(urlConnection);
            // Expects the shape results.bisectone.plans as an array; a missing level makes
            // getAsJsonObject return null and the next call throw a NullPointerException, which
            // escapes the catch and still fails the future.
            JsonArray array = json.getAsJsonObject("results").getAsJsonObject("bisectone").getAsJsonArray("plans");
            // Plans are appended in array order, so the list keeps the order in which the server
            // sends them.
            array.forEach(jsonElement -> BISECT_ONE_PLANS.add(parsePlan(jsonElement)));
        } catch (IOException e) {
            ModRef.LOGGER.warn("Could not load jar data from BH servers", e);
            // The unchecked exception lets this method run as a Runnable and makes the future
            // complete exceptionally; the IOException itself appears only in the log.
            throw new RuntimeException();
        }
    }

    /**
     * Reads one plan object; a missing name, id or ram makes get return null and the getAs call
     * throw, and a non-numeric price value throws in getAsDouble.
     */
    private static BisectOnePlan parsePlan(JsonElement jsonElement) {
        JsonObject obj = jsonElement.getAsJsonObject();
        
        String name = obj.get("name").getAsString();
        int id = obj.get("id").getAsInt();
        int ram = obj.get("ram").getAsInt();
        Map<String, Double> price = new HashMap<>();
        JsonObject priceObj = obj.getAsJsonObject("price");
        
        // Each key of the price object becomes a map key holding its number as a double, so a
        // price object with two keys gives a two-entry map.
        for(Map.Entry<String, JsonElement> entry : priceObj.entrySet()) {
            price.put(entry.getKey(), entry.getValue().getAsDouble());
        }
        
        // The constructor takes price before ram, unlike the order in which the fields are read.
        return new BisectOnePlan(name, id, price, ram);
    }

    public static Map<String, JarGroupData> loadJars() {
        try {
            ModRef.LOGGER.info("Loading available jars");
            Map<String, JarGroupData> map = new HashMap<>();
            URLConnection urlConnection = new URL(JAR_GROUP_URL).openConnection();
            urlConnection.setRequestProperty("User-Agent", "PelleNo Overwolf App");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Cache-Control", "no-cache");
            urlConnection.setRequestProperty("Pragma", "no-cache");

            JsonObject json = readJson(urlConnection);
            // Each top-level member is one group: an object value is a group of several jars, a
            // string value is a single ignored jar, and any other value is skipped.
            json.entrySet().forEach(entry -> {
                JarGroupData jarGroupData = null;
                if (entry.getValue().isJsonObject()) {
                    jarGroupData = JarGroupData.fromJson(entry.getKey(), entry.getValue().getAsJsonObject());
                } else if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isString()) {
                    jarGroupData = JarGroupData.fromString(entry.getKey(), entry.getValue().getAsString());
                }

                if (jarGroupData != null) {
                    // Keyed by the parsed group's name, not the JSON key; for string members that
                    // name is the value, so two groups with the same name keep only the last one
                    // parsed.
                    map.put(jarGroupData.name, jarGroupData);
                }
            });
            // Counts the premium entries of all groups, so groups with 3 and 2 jars log 5; jars
            // sharing a premium id inside one group count once, because premiumJars is keyed by
            // that id.
            ModRef.LOGGER.info("Found {} jars", map.values().stream().mapToLong(group -> group.premiumJars.size()).sum());
            return map;
        } catch (IOException e) {
            ModRef.LOGGER.warn("Could not load jar data from BH servers", e);
            throw new RuntimeException();
        }
    }

    public static Map<String, RamRecommendations> loadRamRecommendations() {
        try {
            ModRef.LOGGER.info("Loading ram recommendations");
            Map<String, RamRecommendations> map = new HashMap<>();
            URLConnection urlConnection = new URL(RAM_RECOMMENDATION_URL).openConnection();
            urlConnection.setRequestProperty("User-Agent", "PelleNo Overwolf App");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Cache-Control", "no-cache");
            urlConnection.setRequestProperty("Pragma", "no-cache");

            JsonObject json = readJson(urlConnection);
            json.entrySet().forEach(entry -> {
                JsonObject ramJson = new JsonObject();
                // The raw value is nested under a ramData member before Gson binds it, so
                // RamRecommendations receives each value through that name.
                ramJson.add("ramData", entry.getValue());
                map.put(entry.getKey(), ApiCalls.GSON.fromJson(ramJson, RamRecommendations.class));
            });
            ModRef.LOGGER.info("Found recommendations for {} total jars", map.size());
            return map;
        } catch (IOException e) {
            ModRef.LOGGER.warn("Could not load plan data from BH servers", e);
            throw new RuntimeException();
        }
    }

    /** Reads the response as UTF-8 JSON; closing the reader closes the response stream too. */
    private static JsonObject readJson(URLConnection urlConnection) throws IOException {
        try (JsonReader reader = new JsonReader(new InputStreamReader(urlConnection.getInputStream(), StandardCharsets.UTF_8))) {
            return ApiCalls.GSON.fromJson(reader, JsonObject.class);
        }
    }

}
