/*
 * Hands an entity and a block state to KubeJS scripts listening on MEJSEvents.blockCollision,
 * which registers this class. The entity, block position and block state are fixed when the event
 * is built. The type, coordinate, position and bounding-box getters, however, call the entity each
 * time they run, so they reflect its state at the moment a script asks.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockCollisionEventJS extends EventJS {
    private final Entity entity;
    private final BlockPos blockPos;
    private final BlockState blockState;

    public BlockCollisionEventJS(Entity entity, BlockPos blockPos, BlockState blockState) {
        this.entity = entity;
        this.blockPos = blockPos;
        this.blockState = blockState;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Text comes from toString on the entity's m_6095_ result, not from a registry lookup.
     */
    public String getEntityType() {
        return entity.m_6095_().toString();
    }

    /**
     * getX, getY and getZ return doubles read live from the entity.
     */
    public double getX() {
        return entity.m_20185_();
    }

    public double getY() {
        return entity.m_20186_();
    }

    public double getZ() {
        return entity.m_20189_();
    }

    public BlockPos getBlockPosition() {
        return entity.m_20183_();
    }

    public AABB getBoundingBox() {
        return entity.m_20191_();
    }
}
