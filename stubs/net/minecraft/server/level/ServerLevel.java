package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

/** Stand-in for Minecraft's ServerLevel: its day time and its chunk ticks. */
public class ServerLevel extends Level {
    private long dayTime;

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    public void tickChunk(LevelChunk chunk, int randomTickSpeed) {
    }
}
