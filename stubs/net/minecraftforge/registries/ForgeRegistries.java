package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's ForgeRegistries: the particle type registry. */
public class ForgeRegistries {
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = create();

    private static <T> IForgeRegistry<T> create() {
        Map<T, ResourceLocation> keys = new HashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(ResourceLocation key, T value) {
                if (keys.containsValue(key)) {
                    throw new IllegalStateException("Duplicate registration " + key);
                }
                // Registering a value again under a new key replaces its key here, whereas Forge
                // rejects it.
                keys.put(value, key);
            }

            @Override
            public ResourceLocation getKey(T value) {
                return keys.get(value);
            }
        };
    }
}
