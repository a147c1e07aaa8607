package net.minecraft.client.particle;

/** Stand-in for Minecraft's Particle; nothing is rendered here. */
public class Particle {
}
