package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's IForgeRegistry: ids and the values registered under them. */
public interface IForgeRegistry<T> {
    void register(ResourceLocation key, T value);

    ResourceLocation getKey(T value);
}
