/*
 * Describes durability damage about to hit an item stack, for MEJSEvents.durabilityDamage,
 * registered with SUPPORTS_ITEM and hasResult and marked with Forge's Cancelable annotation. The
 * stack, damage amount and wielding entity are all final with no setters, so scripts can read the
 * amount but not change it here.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemDurabilityDamageEventJS extends EventJS {
    private final ItemStack itemStack;
    private final int damage;
    private final LivingEntity entity;

    public ItemDurabilityDamageEventJS(ItemStack itemStack, int damage, LivingEntity entity) {
        this.itemStack = itemStack;
        this.damage = damage;
        this.entity = entity;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getDamage() {
        return damage;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
