package net.minecraft.world.level;

/** Stand-in for Minecraft's Level, the world that entities live in. */
public class Level {
}
