package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's BlockState. */
public class BlockState {
    /** Called for each entity inside the block. */
    public void entityInside(Level level, BlockPos pos, Entity entity) {
    }
}
