package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RegisterParticleProvidersEvent: keeps the provider given to each particle type. */
public class RegisterParticleProvidersEvent extends Event {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T> void registerSpriteSet(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // This calls the factory at once with a new SpriteSet, whereas Forge supplies the loaded
        // particle sprites.
        providers.put(type, registration.create(new SpriteSet()));
    }

    public interface SpriteParticleRegistration<T> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
