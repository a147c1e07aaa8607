/*
 * An immutable KubeJS event that BlockEntityMixin builds when a block entity's removal starts;
 * handlers read both values through the getters and cannot change them.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Carries the removed block entity and its server level.
 */
public class BlockEntityDeathEventJS extends EventJS {
    private final BlockEntity blockEntity;
    /**
     * Typed ServerLevel because the poster skips client-side removals.
     */
    private final ServerLevel level;

    public BlockEntityDeathEventJS(BlockEntity blockEntity, ServerLevel level) {
        this.blockEntity = blockEntity;
        this.level = level;
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
