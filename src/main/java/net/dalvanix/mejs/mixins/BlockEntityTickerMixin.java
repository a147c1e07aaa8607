/*
 * Targets the chunk's private ticker class by name and posts BlockEntityEvents.TICK at the head of
 * its tick, before the rest of that method runs.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.dalvanix.mejs.kubejs.BlockEntityEvents;
import net.dalvanix.mejs.kubejs.BlockEntityTickEventJS;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The chunk's ticker of one block entity: posts on the server side each time it ticks.
 */
@Mixin(targets = "net.minecraft.world.level.chunk.LevelChunk$BoundTickingBlockEntity")
public class BlockEntityTickerMixin {

    /**
     * Shadows the ticker's final BlockEntity field so the injected code can read it.
     */
    @Shadow
    @Final
    private BlockEntity f_156430_;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // Skips null or client levels, as BlockEntityMixin does; the hook is not cancellable, so
        // handlers cannot stop the tick.
        if (f_156430_.m_58904_() instanceof ServerLevel level) {
            BlockEntityEvents.TICK.post(new BlockEntityTickEventJS(f_156430_, level));
        }
    }
}
