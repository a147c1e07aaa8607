package net.minecraft.world.level.chunk;

/** Stand-in for Minecraft's LevelChunk. */
public class LevelChunk {
}
