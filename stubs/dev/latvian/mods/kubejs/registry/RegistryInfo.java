package dev.latvian.mods.kubejs.registry;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/** Stand-in for KubeJS's RegistryInfo: the id of a registered value. */
public class RegistryInfo<T> {
    /**
     * Here the id comes from the type's own field, not from a registry.
     */
    public static final RegistryInfo<EntityType<?>> ENTITY_TYPE = new RegistryInfo<>(type -> type.id);

    private final Function<T, ResourceLocation> ids;

    private RegistryInfo(Function<T, ResourceLocation> ids) {
        this.ids = ids;
    }

    public ResourceLocation getId(T value) {
        return ids.apply(value);
    }
}
