/*
 * Reports an item entity being destroyed to scripts on ItemEntityEvents.death. It keeps the item
 * entity, its server level, the damage source and the float damage amount, all final and returned
 * as passed to the constructor. It carries no result or cancel support of its own.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityDeathEventJS extends EventJS {
    private final ItemEntity itemEntity;
    private final ServerLevel level;
    private final DamageSource source;
    private final float amount;

    public ItemEntityDeathEventJS(ItemEntity itemEntity, ServerLevel level, DamageSource source, float amount) {
        this.itemEntity = itemEntity;
        this.level = level;
        this.source = source;
        this.amount = amount;
    }

    public ItemEntity getItemEntity() {
        return itemEntity;
    }

    public DamageSource getSource() {
        return source;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public float getAmount() {
        return amount;
    }

}
