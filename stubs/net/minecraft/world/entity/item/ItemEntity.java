package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemEntity, an item lying in the world: it ages, and damage destroys it. */
public class ItemEntity extends Entity {
    /** age */
    private int f_31985_;
    /** health */
    private int f_31986_ = 5;

    public ItemEntity(Level level) {
        super(EntityType.ITEM, level);
    }

    @Override
    public void tick() {
        super.tick();
        f_31985_++;
    }

    public boolean hurt(DamageSource source, float amount) {
        f_31986_ = (int) (f_31986_ - amount);
        if (f_31986_ <= 0) {
            m_146870_();
        }
        return true;
    }
}
