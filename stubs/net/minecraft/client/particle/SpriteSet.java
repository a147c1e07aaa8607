package net.minecraft.client.particle;

/** Stand-in for Minecraft's SpriteSet, the textures of a particle; there are none here. */
public class SpriteSet {
}
