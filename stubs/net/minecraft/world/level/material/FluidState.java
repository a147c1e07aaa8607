package net.minecraft.world.level.material;

/** Stand-in for Minecraft's FluidState. */
public class FluidState {
}
