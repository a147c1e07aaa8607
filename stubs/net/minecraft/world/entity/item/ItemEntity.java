package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemEntity, an item lying in the world. */
public class ItemEntity extends Entity {
    public ItemEntity(EntityType<?> type, Level level) {
        super(type, level);
    }
}
