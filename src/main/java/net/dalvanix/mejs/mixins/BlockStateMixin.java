/*
 * Posts MEJSEvents.BLOCK_COLLISION from BlockState.entityInside with the entity, the position and
 * the block state itself.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.dalvanix.mejs.kubejs.BlockCollisionEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockState.class)
public class BlockStateMixin {
    /**
     * Posted for each block an entity is inside.
     */
    @Inject(method = "entityInside", at = @At("HEAD"))
    private void onEntityInside(Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        // Unlike the block entity hooks it has no server-side check, no filter id and ignores
        // cancellation; the cast through Object is needed because the compiler does not see the
        // mixin class as a BlockState.
        MEJSEvents.BLOCK_COLLISION.post(new BlockCollisionEventJS(entity, pos, (BlockState) (Object) this));
    }
}
