/*
 * Checks that a comment set on the NeoForge-backed builder attaches only to the next defined
 * value. The value after it gets an empty comment array, not the same lines again.
 */
package com.pelleno.mods.bhmenu.neoforge.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class NeoForgeConfigBuilderTest {

    @Test
    void commentGoesToNextValueOnly() {
        NeoForgeConfigBuilder builder = new NeoForgeConfigBuilder(new ModConfigSpec.Builder());
        builder.comment("first");
        assertArrayEquals(new String[]{"first"}, builder.defineBoolean("a", true).getComment());
        assertArrayEquals(new String[0], builder.defineString("b", "x").getComment());
    }
}
