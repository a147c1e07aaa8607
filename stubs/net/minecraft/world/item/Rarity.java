package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/** Stand-in for Minecraft's Rarity with Forge's create: each call makes a new value that styles item names. */
public final class Rarity {
    private final UnaryOperator<Style> styleModifier;

    private Rarity(UnaryOperator<Style> styleModifier) {
        this.styleModifier = styleModifier;
    }

    public static Rarity create(String name, UnaryOperator<Style> styleModifier) {
        return new Rarity(styleModifier);
    }

    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(style -> style.m_131140_(color));
    }

    public UnaryOperator<Style> getStyleModifier() {
        return styleModifier;
    }
}
