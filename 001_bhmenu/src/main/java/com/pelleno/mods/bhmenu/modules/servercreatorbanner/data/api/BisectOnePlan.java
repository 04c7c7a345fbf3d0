package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import java.util.Map;

/**
 * One BisectOne plan as the API lists it: RAM is in MB and prices are keyed by currency code.
 */
public class BisectOnePlan {

    private final String name;
    private final int id;
    /**
     * May lack some currencies; see getPrice.
     */
    private final Map<String, Double> price;
    private final int ram;

    public BisectOnePlan(String name, int id, Map<String, Double> price, int ram) {
        this.name = name;
        this.id = id;
        this.price = price;
        this.ram = ram;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Null when the plan has no price in that currency.
     */
    public Double getPrice(Currency currency) {
        // currency must not be null, since its name is read before the lookup.
        return price.get(currency.name());
    }

    public int getRam() {
        return ram;
    }
}
