package dev.latvian.mods.kubejs.bindings.event;

import dev.latvian.mods.kubejs.event.Extra;
import dev.latvian.mods.kubejs.registry.RegistryInfo;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/** Stand-in for KubeJS's EntityEvents: the entity type filter, by id. */
public interface EntityEvents {
    Extra SUPPORTS_ENTITY_TYPE = new Extra(id -> id instanceof EntityType<?> type
            ? RegistryInfo.ENTITY_TYPE.getId(type) : new ResourceLocation(id.toString()));
}
