/*
 * Passes a server level and one of its chunks to scripts on MEJSEvents.chunkTick. Both references
 * are final, set once in the constructor and returned unchanged by the getters, with no filtering
 * or result support.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkTickEventJS extends EventJS {
    private final ServerLevel serverLevel;
    private final LevelChunk chunk;

    public ChunkTickEventJS(ServerLevel serverLevel, LevelChunk chunk) {
        this.serverLevel = serverLevel;
        this.chunk = chunk;
    }

    public LevelChunk getChunk() {
        return chunk;
    }

    public ServerLevel getServerLevel() {
        return serverLevel;
    }
}
