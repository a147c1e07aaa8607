package dev.latvian.mods.kubejs.bindings.event;

import dev.latvian.mods.kubejs.event.Extra;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Stand-in for KubeJS's ItemEvents: the item filter, by id. */
public interface ItemEvents {
    Extra SUPPORTS_ITEM = new Extra(id -> id instanceof Item item ? item.id : new ResourceLocation(id.toString()));
}
