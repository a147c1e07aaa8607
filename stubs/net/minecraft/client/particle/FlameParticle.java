package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

/** Stand-in for Minecraft's FlameParticle and its provider. */
public class FlameParticle extends Particle {
    /**
     * Unlike the game's provider, this one never creates a particle.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        public final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }
    }
}
