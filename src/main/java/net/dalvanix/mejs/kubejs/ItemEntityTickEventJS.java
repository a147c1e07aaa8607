/*
 * Delivers an item entity, its server level and an age to scripts on ItemEntityEvents.tick. Age is
 * the value handed to the constructor, not read from the entity, and the field has no setter, so
 * it stays fixed.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityTickEventJS extends EventJS {
    private final ItemEntity itemEntity;
    private final ServerLevel level;
    private int age;

    public ItemEntityTickEventJS(ItemEntity itemEntity, ServerLevel level, int age) {
        this.itemEntity = itemEntity;
        this.level = level;
        this.age = age;
    }

    public ItemEntity getItemEntity() {
        return itemEntity;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public int getAge() {
        return age;
    }
}
