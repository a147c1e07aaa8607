/*
 * Intercepts Entity's tick, startRiding, stopRiding, push and move at their heads and posts the
 * matching MEJSEvents handler with the entity's m_6095_() as the extra id, so only handlers
 * listening for that id run. For the four cancellable hooks, interruptFalse() is true when a
 * handler cancelled, and the mixin then stops the vanilla method before any of its own work runs.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;
import net.dalvanix.mejs.kubejs.EntityCollisionEventJS;
import net.dalvanix.mejs.kubejs.EntityMoveEventJS;
import net.dalvanix.mejs.kubejs.EntityTickEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.PlayerRideEntityEventJS;
import net.dalvanix.mejs.kubejs.PlayerStopRidingEventJS;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Posts the entity events, filtered by the entity's type. Each runs at HEAD, so a cancel leaves the
 * entity as it was.
 */
@Mixin(Entity.class)
public class EntityMixin {

    /**
     * Tick is only observed: the post's result is ignored, so a handler cannot skip the tick.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        MEJSEvents.ENTITY_TICK.post(new EntityTickEventJS(self), self.m_6095_());
    }

    @Inject(method = "startRiding", at = @At("HEAD"), cancellable = true)
    private void onStartRiding(Entity vehicle, boolean force, CallbackInfoReturnable<Boolean> cir) {
        Entity self = (Entity) (Object) this;
        if (MEJSEvents.PLAYER_START_RIDE.post(new PlayerRideEntityEventJS(self, vehicle), self.m_6095_()).interruptFalse()) {
            // setReturnValue also cancels the method, so the rider stays on foot and the caller
            // sees false.
            cir.setReturnValue(false);
        }
    }

    /**
     * Posted only while the entity rides something.
     */
    @Inject(method = "stopRiding", at = @At("HEAD"), cancellable = true)
    private void onStopRiding(CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        Entity vehicle = self.m_20202_();
        // With no vehicle there is nothing to stop, so no event is posted; the check also keeps a
        // null vehicle out of the event.
        if (vehicle != null && MEJSEvents.PLAYER_STOP_RIDE.post(new PlayerStopRidingEventJS(self, vehicle), self.m_6095_()).interruptFalse()) {
            ci.cancel();
        }
    }

    /**
     * The full descriptor selects the push overload that takes one Entity.
     */
    @Inject(method = "push(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void onPush(Entity other, CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        if (MEJSEvents.ENTITY_COLLISION.post(new EntityCollisionEventJS(self, other), self.m_6095_()).interruptFalse()) {
            ci.cancel();
        }
    }

    @Inject(method = "move", at = @At("HEAD"), cancellable = true)
    private void onMove(MoverType type, Vec3 movement, CallbackInfo ci) {
        Entity self = (Entity) (Object) this;
        if (MEJSEvents.ENTITY_MOVE.post(new EntityMoveEventJS(self, movement), self.m_6095_()).interruptFalse()) {
            ci.cancel();
        }
    }
}
