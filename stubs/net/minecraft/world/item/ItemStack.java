package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's ItemStack: an item and the damage it has taken. */
public class ItemStack {
    private final Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** getDamageValue */
    public int m_41773_() {
        return damage;
    }

    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        damage += amount;
    }
}
