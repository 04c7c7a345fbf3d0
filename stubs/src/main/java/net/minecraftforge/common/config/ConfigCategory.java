// Stand-in for Forge 1.12.2's ConfigCategory: a named map of properties, written in name order unless an
// order is set.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ConfigCategory extends TreeMap<String, Property> {
    final String name;
    private List<String> propertyOrder = new ArrayList<>();

    public ConfigCategory(String name) {
        this.name = name;
    }

    public void setPropertyOrder(List<String> propertyOrder) {
        this.propertyOrder = propertyOrder;
    }

    List<Property> ordered() {
        List<Property> ordered = new ArrayList<>();
        propertyOrder.stream().filter(this::containsKey).forEach(key -> ordered.add(get(key)));
        values().stream().filter(property -> !ordered.contains(property)).forEach(ordered::add);
        return ordered;
    }
}
