/*
 * Tells scripts on ItemEntityEvents.hurt that an item entity was hurt. Unlike the death event, it
 * carries only the item entity and its server level, with no damage source or amount.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityHurtEventJS extends EventJS {
    private final ItemEntity itemEntity;
    private final ServerLevel level;

    public ItemEntityHurtEventJS(ItemEntity itemEntity, ServerLevel level) {
        this.itemEntity = itemEntity;
        this.level = level;
    }

    public ItemEntity getItemEntity() {
        return itemEntity;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
