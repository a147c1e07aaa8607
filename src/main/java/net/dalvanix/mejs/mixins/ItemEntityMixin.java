/*
 * Three hooks on ItemEntity post to ItemEntityEvents, each only when the entity's m_9236_() is a
 * ServerLevel, and none can be cancelled. A hurt that destroys the entity posts HURT at the head
 * of hurt and then DEATH just before the m_146870_ call, so handlers always see the hurt first.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.dalvanix.mejs.kubejs.ItemEntityDeathEventJS;
import net.dalvanix.mejs.kubejs.ItemEntityEvents;
import net.dalvanix.mejs.kubejs.ItemEntityHurtEventJS;
import net.dalvanix.mejs.kubejs.ItemEntityTickEventJS;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Posts the item entity events on the server side.
 */
@Mixin(ItemEntity.class)
public class ItemEntityMixin {

    /**
     * The shadowed int passed to the tick event; it is read at HEAD, so it holds the value left by
     * earlier ticks, and the test's second tick reports 1.
     */
    @Shadow
    private int f_31985_;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        ItemEntity self = (ItemEntity) (Object) this;
        if (self.m_9236_() instanceof ServerLevel level) {
            ItemEntityEvents.TICK.post(new ItemEntityTickEventJS(self, level, f_31985_));
        }
    }

    /**
     * Runs on every hurt call, whether or not the damage destroys the entity.
     */
    @Inject(method = "hurt", at = @At("HEAD"))
    private void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        ItemEntity self = (ItemEntity) (Object) this;
        if (self.m_9236_() instanceof ServerLevel level) {
            ItemEntityEvents.HURT.post(new ItemEntityHurtEventJS(self, level));
        }
    }

    /**
     * Runs where the damage destroys the item entity, just before it is discarded.
     */
    @Inject(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/item/ItemEntity;m_146870_()V"))
    private void onDeath(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        ItemEntity self = (ItemEntity) (Object) this;
        if (self.m_9236_() instanceof ServerLevel level) {
            // Passes the damage source and amount so handlers can tell what destroyed the entity.
            ItemEntityEvents.DEATH.post(new ItemEntityDeathEventJS(self, level, source, amount));
        }
    }
}
