package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft's Style: only the text colour. */
public final class Style {
    public static final Style EMPTY = new Style(null);

    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    /** withColor */
    public Style m_178520_(int rgb) {
        return new Style(rgb);
    }

    /** applyFormat */
    public Style m_131140_(ChatFormatting format) {
        return new Style(format.color);
    }

    /**
     * Gives the RGB number itself, unlike Minecraft, where getColor returns a TextColor.
     */
    public Integer getColor() {
        return color;
    }
}
