/*
 * Checks that a comment given to ForgeConfigBuilder attaches only to the next value defined, while
 * the value after it gets an empty comment array.
 */
package com.pelleno.mods.bhmenu.forge.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.Test;

class ForgeConfigBuilderTest {

    @Test
    void commentGoesToNextValueOnly() {
        ForgeConfigBuilder builder = new ForgeConfigBuilder(new ForgeConfigSpec.Builder());
        builder.comment("first");
        assertArrayEquals(new String[]{"first"}, builder.defineBoolean("a", true).getComment());
        assertArrayEquals(new String[0], builder.defineString("b", "x").getComment());
    }
}
