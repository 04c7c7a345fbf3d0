/*
 * Checks three config-screen rules without a running client. A StringHolder writes its Property
 * and sets the shared static PackConfigScreen.hasChanged only on save, and only when the value
 * differs. An IntegerConfigEditBox turns the typed text into an integer. A BooleanConfigButton
 * flips its holder on a press inside its bounds.
 */
package com.pelleno.mods.bhmenu.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelleno.mods.bhmenu.config.components.text.IntegerConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.BooleanConfigButton;
import com.pelleno.mods.bhmenu.config.props.BooleanProperty;
import com.pelleno.mods.bhmenu.config.props.IntegerProperty;
import com.pelleno.mods.bhmenu.config.props.StringProperty;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;
import com.pelleno.mods.bhmenu.config.values.IntegerHolder;
import com.pelleno.mods.bhmenu.config.values.StringHolder;

import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.common.config.Property;

import org.junit.jupiter.api.Test;

/**
 * The rules the config screens rest on: a holder writes its property only when its value changed, the integer
 * box's fallback, and the boolean holder's toggle on press.
 */
class ConfigRulesTest {

    @Test
    void holderSavesOnlyAChangedValue() {
        Property property = new Property("title", "Need a server?", Property.Type.STRING);
        StringHolder holder = new StringHolder(new StringProperty(property));
        // hasChanged is static and shared, so it is cleared before the check and again at the end
        // for other tests.
        PackConfigScreen.hasChanged = false;
        holder.set("Need a server?");
        holder.save();
        assertFalse(PackConfigScreen.hasChanged);
        holder.set("My Host");
        // set alone leaves the Property untouched; only save writes it.
        assertEquals("Need a server?", property.getString());
        holder.save();
        assertTrue(PackConfigScreen.hasChanged);
        assertEquals("My Host", property.getString());
        PackConfigScreen.hasChanged = false;
    }

    @Test
    void integerBoxTakesZeroForEmptyAndTheDefaultForNonNumericText() {
        IntegerHolder holder = new IntegerHolder(new IntegerProperty(new Property("button_x", "-1", Property.Type.INTEGER)));
        IntegerConfigEditBox box = new IntegerConfigEditBox(0, holder, new FontRenderer(), 0, 0, 100, 20, "Button X");
        String[] texts = {"300", "", "12a", "-"};
        // Empty text gives 0, while text that is not a whole number, such as 12a or a lone minus,
        // gives the property's default of -1.
        int[] values = {300, 0, -1, -1};
        box.func_146195_b(true);
        box.func_146201_a('\0', 207); // end
        for (int i = 0; i < texts.length; i++) {
            while (!box.func_146179_b().isEmpty()) box.func_146201_a('\b', 14);
            texts[i].chars().forEach(c -> box.func_146201_a((char) c, 0));
            // The holder follows each typed character with no save in between.
            assertEquals(values[i], holder.value(), texts[i]);
        }
    }

    @Test
    void booleanHolderTogglesOnPress() {
        Property property = new Property("vanilla_button", "false", Property.Type.BOOLEAN);
        BooleanHolder holder = new BooleanHolder(new BooleanProperty(property));
        BooleanConfigButton button = new BooleanConfigButton(3, holder, 0, 0, 100, 20);
        // x 150 lies to the right of the button spanning x 0 to 100, so the press misses and the
        // holder stays false.
        assertFalse(button.func_146116_c(null, 150, 10));
        assertFalse(holder.value());
        assertTrue(button.func_146116_c(null, 50, 10));
        assertTrue(holder.value());
        assertEquals(BooleanConfigButton.TRUE, button.field_146126_j);
        // The button's label follows the new value, but the Property keeps false until the holder
        // is saved.
        assertEquals("false", property.getString());
        button.func_146116_c(null, 50, 10);
        assertFalse(holder.value());
        assertEquals(BooleanConfigButton.FALSE, button.field_146126_j);
    }
}
