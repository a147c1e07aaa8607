/*
 * Posts two unfiltered, uncancellable MEJSEvents from ServerLevel: CHUNK_TICK at the head of each
 * tickChunk call and NEW_DAY when setDayTime moves into a later day.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.dalvanix.mejs.kubejs.ChunkTickEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.NewDayEventJS;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class ServerLevelMixin {

    @Inject(method = "tickChunk", at = @At("HEAD"))
    private void onTickChunk(LevelChunk chunk, int randomTickSpeed, CallbackInfo ci) {
        MEJSEvents.CHUNK_TICK.post(new ChunkTickEventJS((ServerLevel) (Object) this, chunk));
    }

    /**
     * A new day begins when the day time passes a multiple of 24000 ticks, by ticking or by sleeping.
     */
    @Inject(method = "setDayTime", at = @At("HEAD"))
    private void onSetDayTime(long time, CallbackInfo ci) {
        ServerLevel self = (ServerLevel) (Object) this;
        // This runs at HEAD, so m_46468_() still holds the old time. Going from 23999 to 24000
        // gives 1 > 0 and posts. Setting the time backwards never posts, and a jump over several
        // days posts once.
        if (time / 24000L > self.m_46468_() / 24000L) {
            MEJSEvents.NEW_DAY.post(new NewDayEventJS(self));
        }
    }
}
