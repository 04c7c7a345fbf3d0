/*
 * Checks FabricConfigBuilder against a properties file in a temp folder. push and pop build a
 * dotted key prefix, a comment applies only to the next value defined, and load writes defaults or
 * reads what the file holds.
 */
package com.pelleno.mods.bhmenu.fabric.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelleno.mods.bhmenu.config.IConfigValue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricConfigBuilderTest {

    @Test
    void commentGoesToNextValueOnlyAndKeysFollowThePushedPath(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("test.properties");
        FabricConfigBuilder builder = new FabricConfigBuilder(file.toFile());
        // After pushing a and then b, the next keys are a.b.c and a.b.d; one pop gives a.e.
        builder.push("a").push("b").comment("first");
        IConfigValue<Boolean> commented = builder.defineBoolean("c", true);
        IConfigValue<String> plain = builder.defineString("d", "x");
        builder.pop().defineString("e", "y");
        builder.pop().pop().defineString("f", "z");
        builder.load();

        assertArrayEquals(new String[]{"first"}, commented.getComment());
        assertArrayEquals(new String[0], plain.getComment());
        String text = Files.readString(file);
        // The newline before f=z shows that f is written with no prefix, and the comment appears
        // as a line of the form #key - text.
        for (String line : new String[]{"a.b.c=true", "a.b.d=x", "a.e=y", "\nf=z", "#a.b.c - first"})
            assertTrue(text.contains(line), line + " in\n" + text);
    }

    @Test
    void integerIsClampedToItsRangeAndFallsBackToTheDefaultForText(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("test.properties");
        // Two values out of range and one that is not a number, all read by load.
        Files.writeString(file, "high=500\nlow=-3\ntext=abc\n");
        FabricConfigBuilder builder = new FabricConfigBuilder(file.toFile());
        IConfigValue<Integer> high = builder.defineInt("high", 5, 0, 100);
        IConfigValue<Integer> low = builder.defineInt("low", 5, 0, 100);
        IConfigValue<Integer> text = builder.defineInt("text", 7, 0, 100);
        builder.load();

        // 500 is clamped to the maximum of 100, -3 to the minimum of 0, and abc falls back to the
        // default of 7.
        assertEquals(100, high.value());
        assertEquals(0, low.value());
        assertEquals(7, text.value());
    }
}
