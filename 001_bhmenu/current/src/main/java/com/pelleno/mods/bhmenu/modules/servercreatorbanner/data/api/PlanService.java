/*
 * Holds one hosting service as read from data: its name, default features, features per language
 * and the package plans it offers. getFeatures returns the list for a language when one is present
 * and the default list otherwise.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.NonNull;

public record PlanService(String name, List<String> features, Map<String, List<String>> features_lang, List<PlanService.PackagePlan> plans) {

    public List<String> getFeatures(String lang) {
        // containsKey rather than a null check from get: a language key mapped to null returns
        // null instead of falling back to the default features.
        if (features_lang.containsKey(lang)) return features_lang.get(lang);
        return features;
    }

    @Override
    public @NonNull String toString() {
        return "PlanService{" +
                "name='" + name + '\'' +
                ", features=" + features +
                ", features_lang=" + features_lang +
                ", plans=" + plans +
                '}';
    }

    /**
     * A single plan within the service, with its id, price and ram. toString prints each field by
     * name.
     */
    public record PackagePlan(String name, int id, float price, int ram) {
        @Override
        public @NonNull String toString() {
            return "PackagePlan{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    ", price=" + price +
                    ", ram=" + ram +
                    '}';
        }
    }

}
