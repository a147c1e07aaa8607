package net.dalvanix.mejs;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public class MEUtilsJS {

    /**
     * Both overloads create a new Rarity under the given name. This one passes rgb to m_178520_ on
     * each style it is given.
     */
    public static Rarity createRarity(String name, int rgb) {
        return Rarity.create(name, style -> style.m_178520_(rgb));
    }

    public static Rarity createRarity(String name, ChatFormatting color) {
        return Rarity.create(name, color);
    }

    /**
     * Returns null instead of throwing when the class is not found, so callers must check the
     * result.
     */
    public static Class<?> getClassFromName(String classpath) {
        try {
            return Class.forName(classpath);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Equal strings always give equal name-based (version 3) UUIDs.
     */
    public static UUID genUUID(String string) {
        return UUID.nameUUIDFromBytes(string.getBytes());
    }
}
