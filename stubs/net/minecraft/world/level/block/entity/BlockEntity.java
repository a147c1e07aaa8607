package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's BlockEntity. */
public class BlockEntity {
    private final Level level;

    public BlockEntity(Level level) {
        this.level = level;
    }

    /** getLevel */
    public Level m_58904_() {
        return level;
    }

    /**
     * setRemoved does nothing in this stub, unlike Minecraft, where it marks the block entity as
     * removed.
     */
    public void setRemoved() {
    }
}
