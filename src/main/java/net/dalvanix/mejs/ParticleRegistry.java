/*
 * Lets scripts declare simple particle types by id. Each call queues a SimpleParticleType on a
 * deferred register and remembers it under the full id, and getParticle or listParticles read that
 * map back. On the client, the nested ClientEvents gives every recorded particle a flame-style
 * sprite provider when providers are registered.
 */
package net.dalvanix.mejs;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParticleRegistry {
    private static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MoreEventsJS.MOD_ID);

    /**
     * Keyed by the id string exactly as passed to registerSimpleParticle, not by registryName.
     */
    private static final Map<String, RegistryObject<SimpleParticleType>> REGISTERED_PARTICLES = new HashMap<>();

    public static boolean registerSimpleParticle(String id, boolean overrideLimiter) {
        try {
            ResourceLocation resourceLocation = new ResourceLocation(id);
            // Only this part of the location goes to the deferred register, which was created with
            // MOD_ID as its namespace.
            String registryName = resourceLocation.m_135815_();

            // A repeated id returns false and keeps the first entry. This check comes after
            // parsing, so a malformed id fails in the constructor above and also yields false
            // through the catch.
            if (REGISTERED_PARTICLES.containsKey(id)) {
                return false;
            }

            RegistryObject<SimpleParticleType> particle = PARTICLES.register(registryName, () -> new SimpleParticleType(overrideLimiter));
            REGISTERED_PARTICLES.put(id, particle);
            return true;
        } catch (Exception e) {
            // Any exception, from parsing or from PARTICLES.register, is reported only as false,
            // with nothing logged.
            return false;
        }
    }

    public static boolean registerSimpleParticle(String id) {
        return registerSimpleParticle(id, false);
    }

    public static ParticleType<?> getParticle(String id) {
        RegistryObject<SimpleParticleType> particle = REGISTERED_PARTICLES.get(id);
        // Null for an id that was never registered here.
        return particle != null ? particle.get() : null;
    }

    public static Map listParticles() {
        // Hands out the live map itself, so later registrations show through, and changes made by
        // callers alter the registry's own record.
        return REGISTERED_PARTICLES;
    }

    public static void register(IEventBus eventbus) {
        PARTICLES.register(eventbus);
    }

    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = MoreEventsJS.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {

        private static final Map<String, Function<ClientLevel, Particle>> PARTICLE_FACTORIES = new HashMap<>();

        /**
         * Every script particle gets FlameParticle's provider. Failures are logged per entry, so
         * one bad particle does not block the others.
         */
        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // Each entry is wrapped in its own try, so a failure for one id is logged and the loop
            // moves on to the rest.
            REGISTERED_PARTICLES.forEach((id, particleType) -> {
                try {
                    event.registerSpriteSet(particleType.get(), FlameParticle.Provider::new);
                } catch (Exception e) {
                    MoreEventsJS.LOGGER.error("Failed to register particle provider for {}", id, e);
                }
            });
        }
    }
}
