package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Item, knowing its registry id. */
public class Item {
    public final ResourceLocation id;

    public Item(String name) {
        this.id = new ResourceLocation(name);
    }
}
