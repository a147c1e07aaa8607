/*
 * Gates ItemStack.hurtAndBreak on MEJSEvents.DURABILITY_DAMAGE, using the stack's m_41720_() as
 * the filter id so a handler can subscribe for one item.
 */
package net.dalvanix.mejs.mixins;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.dalvanix.mejs.kubejs.ItemDurabilityDamageEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    /**
     * Posted before the stack takes durability damage, filtered by its item. A cancel applies none.
     */
    @Inject(method = "hurtAndBreak", at = @At("HEAD"), cancellable = true)
    private void onHurtAndBreak(int amount, LivingEntity entity, Consumer<LivingEntity> onBroken, CallbackInfo ci) {
        ItemStack self = (ItemStack) (Object) this;
        // The event gets the requested amount and the entity causing the wear; a cancel returns
        // before any damage or the onBroken callback runs.
        if (MEJSEvents.DURABILITY_DAMAGE.post(new ItemDurabilityDamageEventJS(self, amount, entity), self.m_41720_()).interruptFalse()) {
            ci.cancel();
        }
    }
}
