package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Built only with a ServerLevel, so it exists on the server side only. Both references stay fixed
 * for the event's life.
 */
public class ChunkTickEventJS extends EventJS {
    private final ServerLevel sl;
    private final LevelChunk lc;

    public ChunkTickEventJS(ServerLevel l, LevelChunk lc) {
        sl = l;
        this.lc = lc;
    }

    public LevelChunk getChunk() {
        return lc;
    }

    public ServerLevel getServerLevel() {
        return sl;
    }
}
