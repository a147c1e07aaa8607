package net.minecraft.client.particle;

/** Stand-in for Minecraft's ParticleProvider, which makes the particles of one type. */
public interface ParticleProvider<T> {
}
