/*
 * Hooks two LivingEntity checks so scripts can veto or force them. An EntityRandomTeleportEventJS
 * is posted before a random teleport runs, and a false interrupt makes the teleport return false.
 * A StandOnFluidEventJS is posted before the fluid-standing check. A true interrupt forces
 * standing and a false one forbids it; any other result lets the vanilla check run.
 */
package net.dalvanix.mejs.mixins;

import dev.latvian.mods.kubejs.event.EventResult;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;
import net.dalvanix.mejs.kubejs.EntityRandomTeleportEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.StandOnFluidEventJS;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LivingEntity.class, remap = true)
public class LivingEntityMixin {
    @Inject(method = "randomTeleport", at = @At("HEAD"), remap = true, cancellable = true)
    private void onRandomTeleport(double x, double y, double z, boolean broadcastTeleport, CallbackInfoReturnable<Boolean> cir) {
        // Cast through Object because the mixin class is not itself a LivingEntity at compile
        // time.
        LivingEntity entity = (LivingEntity) (Object) this;

        // 创建随机传送事件
        EntityRandomTeleportEventJS event = new EntityRandomTeleportEventJS(entity);

        EventResult result = MEJSEvents.ENTITY_RANDOM_TELEPORT.post(event);

        // Only a false interrupt matters here; a true interrupt or no interrupt lets the vanilla
        // teleport go ahead.
        if (result.interruptFalse()) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }

    /**
     * A handler's success lets the entity stand on the fluid, and a cancel keeps it from standing.
     */
    @Inject(method = "canStandOnFluid", at = @At("HEAD"), cancellable = true)
    private void onCanStandOnFluid(FluidState fluid, CallbackInfoReturnable<Boolean> cir) {
        EventResult result = MEJSEvents.STAND_ON_FLUID.post(new StandOnFluidEventJS((LivingEntity) (Object) this, fluid));
        // setReturnValue on a cancellable callback also cancels, so vanilla's own fluid check is
        // skipped in both branches.
        if (result.interruptTrue()) {
            cir.setReturnValue(true);
        } else if (result.interruptFalse()) {
            cir.setReturnValue(false);
        }
    }
}
