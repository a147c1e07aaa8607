/*
 * Checks three MEUtilsJS helpers: a rarity built from an RGB int or a ChatFormatting colours an
 * empty style with that colour, a class name gives its Class or null when unknown, and genUUID
 * gives the same result for one name and different results for two.
 */
package net.dalvanix.mejs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.Test;

class MEUtilsJSTest {

    @Test
    void scriptHelpers() {
        Rarity rgb = MEUtilsJS.createRarity("mythic", 0x123456);
        Rarity formatted = MEUtilsJS.createRarity("mythic", ChatFormatting.RED);
        // The same name still has to give two separate Rarity objects.
        assertNotSame(rgb, formatted);
        assertEquals(0x123456, rgb.getStyleModifier().apply(Style.EMPTY).getColor());
        assertEquals(ChatFormatting.RED.color, formatted.getStyleModifier().apply(Style.EMPTY).getColor());

        assertEquals(String.class, MEUtilsJS.getClassFromName("java.lang.String"));
        assertNull(MEUtilsJS.getClassFromName("no.such.Type"));

        assertEquals(MEUtilsJS.genUUID("steve"), MEUtilsJS.genUUID("steve"));
        assertNotEquals(MEUtilsJS.genUUID("steve"), MEUtilsJS.genUUID("alex"));
    }
}
