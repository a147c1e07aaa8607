/*
 * Hooks BlockEntity removal to post BlockEntityEvents.DEATH with the entity and its server level.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.dalvanix.mejs.kubejs.BlockEntityDeathEventJS;
import net.dalvanix.mejs.kubejs.BlockEntityEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockEntity.class)
public class BlockEntityMixin {
    /**
     * Posted on the server side when the block entity is removed.
     */
    @Inject(method = "setRemoved", at = @At("HEAD"))
    private void onSetRemoved(CallbackInfo ci) {
        BlockEntity self = (BlockEntity) (Object) this;
        // A level that is null or not a ServerLevel fails instanceof, so client-side removals post
        // nothing.
        if (self.m_58904_() instanceof ServerLevel level) {
            // Posted at HEAD and not cancellable, so handlers see the block entity before the rest
            // of setRemoved runs and cannot stop it.
            BlockEntityEvents.DEATH.post(new BlockEntityDeathEventJS(self, level));
        }
    }
}
