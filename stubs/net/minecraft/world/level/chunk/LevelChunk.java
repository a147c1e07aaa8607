package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for Minecraft's LevelChunk, with the ticker of its block entities. */
public class LevelChunk {
    public static class BoundTickingBlockEntity<T extends BlockEntity> {
        /** blockEntity */
        private final T f_156430_;

        public BoundTickingBlockEntity(T blockEntity) {
            this.f_156430_ = blockEntity;
        }

        public void tick() {
        }
    }
}
