package net.minecraft;

/** Stand-in for Minecraft's ChatFormatting: a few of the colour codes, each with its RGB value. */
public enum ChatFormatting {
    WHITE(0xFFFFFF), YELLOW(0xFFFF55), AQUA(0x55FFFF), LIGHT_PURPLE(0xFF55FF), RED(0xFF5555), GOLD(0xFFAA00);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
