/*
 * Drives the mixin hooks through ordinary game calls and checks both the events handlers receive
 * and what a cancel leaves behind. listen registers a collecting handler and returns its live
 * list; each test then calls the game method, reads the recorded events and checks the world
 * state. Handlers are never removed, so each one stays active for the rest of the run.
 */
package net.dalvanix.mejs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.event.EventJS;

import java.util.ArrayList;
import java.util.List;

import net.dalvanix.mejs.kubejs.BlockCollisionEventJS;
import net.dalvanix.mejs.kubejs.BlockEntityDeathEventJS;
import net.dalvanix.mejs.kubejs.BlockEntityEvents;
import net.dalvanix.mejs.kubejs.BlockEntityTickEventJS;
import net.dalvanix.mejs.kubejs.ChunkTickEventJS;
import net.dalvanix.mejs.kubejs.EntityCollisionEventJS;
import net.dalvanix.mejs.kubejs.EntityMoveEventJS;
import net.dalvanix.mejs.kubejs.EntityTickEventJS;
import net.dalvanix.mejs.kubejs.ItemDurabilityDamageEventJS;
import net.dalvanix.mejs.kubejs.ItemEntityDeathEventJS;
import net.dalvanix.mejs.kubejs.ItemEntityEvents;
import net.dalvanix.mejs.kubejs.ItemEntityHurtEventJS;
import net.dalvanix.mejs.kubejs.ItemEntityTickEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.NewDayEventJS;
import net.dalvanix.mejs.kubejs.PlayerRideEntityEventJS;
import net.dalvanix.mejs.kubejs.PlayerStopRidingEventJS;
import net.dalvanix.mejs.kubejs.ProjectileEvents;
import net.dalvanix.mejs.kubejs.ProjectileShootEventJS;
import net.dalvanix.mejs.kubejs.StandOnFluidEventJS;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * Each handler, subscribed as a script would, is called when the game does what it names. Filtered
 * handlers are subscribed for a type of this test's own, so their cancels touch nothing else.
 */
class GameHooksTest {
    private final ServerLevel level = new ServerLevel();

    /**
     * extraId is the filter id the hooks post with, and null is passed for events the hooks post
     * without one. The list fills as events arrive, so callers read it after the game call. With
     * cancel set to true, every received event is cancelled, which makes the posting hook skip the
     * vanilla method.
     */
    private static <T extends EventJS> List<T> listen(EventHandler handler, Object extraId, boolean cancel) {
        List<T> events = new ArrayList<>();
        handler.listen(extraId, (T event) -> {
            events.add(event);
            if (cancel) {
                event.cancel();
            }
        });
        return events;
    }

    /**
     * Every entity shares this test's level, and the type string is what the filtered handlers
     * below match.
     */
    private LivingEntity entity(String type) {
        return new LivingEntity(new EntityType<>(type), level);
    }

    @Test
    void durabilityDamageCancelledAppliesNone() {
        // The filter id test_pickaxe matches the item built on the next line, so the zombie's wear
        // of 3 is cancelled and m_41773_() stays 0.
        List<ItemDurabilityDamageEventJS> events = listen(MEJSEvents.DURABILITY_DAMAGE, "test_pickaxe", true);
        ItemStack stack = new ItemStack(new Item("test_pickaxe"));
        stack.hurtAndBreak(3, entity("zombie"), broken -> { });
        assertSame(stack, events.get(0).getItemStack());
        assertEquals(3, events.get(0).getDamage());
        assertEquals(0, stack.m_41773_());
    }

    @Test
    void entityStartRidingCancelledLeavesItOnFoot() {
        List<PlayerRideEntityEventJS> events = listen(MEJSEvents.PLAYER_START_RIDE, "test_rider", true);
        LivingEntity rider = entity("test_rider");
        LivingEntity horse = entity("horse");
        // A cancelled start-ride makes startRiding return false and leaves m_20202_() null; the
        // event reports the vehicle's type with the minecraft namespace.
        assertFalse(rider.startRiding(horse, false));
        assertNull(rider.m_20202_());
        assertSame(horse, events.get(0).getVehicle());
        assertEquals("minecraft:horse", events.get(0).getVehicleType());
    }

    @Test
    void entityStopRidingCancelledKeepsItRiding() {
        List<PlayerStopRidingEventJS> events = listen(MEJSEvents.PLAYER_STOP_RIDE, "test_stopper", true);
        LivingEntity rider = entity("test_stopper");
        LivingEntity horse = entity("horse");
        // The rider is not riding yet, so the hook's null-vehicle check posts nothing.
        rider.stopRiding();
        assertTrue(events.isEmpty());
        // This ride is not cancelled, because the start-ride cancel above is filtered to
        // test_rider.
        rider.startRiding(horse, false);
        // This stop is cancelled, so m_20202_() still returns the horse.
        rider.stopRiding();
        assertSame(horse, rider.m_20202_());
        assertSame(rider, events.get(0).getEntity());
    }

    @Test
    void entityTickReachesOnlyTheHandlersOfItsType() {
        List<EntityTickEventJS> ticker = listen(MEJSEvents.ENTITY_TICK, "test_ticker", false);
        // A second handler with another id proves the filter: only the test_ticker handler sees
        // the tick.
        List<EntityTickEventJS> other = listen(MEJSEvents.ENTITY_TICK, "test_other", false);
        LivingEntity entity = entity("test_ticker");
        entity.tick();
        assertSame(entity, ticker.get(0).getEntity());
        assertTrue(other.isEmpty());
    }

    @Test
    void chunkTick() {
        // The handler is unfiltered, and the assertions take the last entry, the one this
        // tickChunk posted.
        List<ChunkTickEventJS> events = listen(MEJSEvents.CHUNK_TICK, null, false);
        LevelChunk chunk = new LevelChunk();
        level.tickChunk(chunk, 3);
        assertSame(chunk, events.get(events.size() - 1).getChunk());
        assertSame(level, events.get(events.size() - 1).getServerLevel());
    }

    @Test
    void newDayWhenTheDayTimePassesADay() {
        List<NewDayEventJS> events = listen(MEJSEvents.NEW_DAY, null, false);
        // At 23999 no day boundary has passed, so nothing posts; 24000 gives day 1 and posts.
        level.setDayTime(23999);
        assertTrue(events.isEmpty());
        level.setDayTime(24000);
        assertSame(level, events.get(0).getServerLevel());
    }

    @Test
    void entityCollisionCancelledDoesNotPush() {
        List<EntityCollisionEventJS> events = listen(MEJSEvents.ENTITY_COLLISION, "test_pushed", true);
        LivingEntity pushed = entity("test_pushed");
        LivingEntity other = entity("zombie");
        // Even with the zombie placed away from the origin, the cancel leaves the pushed entity's
        // m_20185_() at 0.
        other.m_6034_(1, 0, 1);
        pushed.push(other);
        assertEquals(0, pushed.m_20185_());
        assertSame(other, events.get(0).getOther());
    }

    @Test
    void blockCollision() {
        List<BlockCollisionEventJS> events = listen(MEJSEvents.BLOCK_COLLISION, null, false);
        BlockState cactus = new BlockState();
        LivingEntity entity = entity("zombie");
        // entityInside posts at its head, and the event carries this exact BlockState instance.
        cactus.entityInside(level, new BlockPos(0, 0, 0), entity);
        assertSame(cactus, events.get(events.size() - 1).getBlockState());
        assertSame(entity, events.get(events.size() - 1).getEntity());
    }

    @Test
    void entityMoveCancelledDoesNotMove() {
        List<EntityMoveEventJS> events = listen(MEJSEvents.ENTITY_MOVE, "test_mover", true);
        LivingEntity mover = entity("test_mover");
        Vec3 movement = new Vec3(1, 0, 0);
        // The move is cancelled at HEAD, so the one-unit move is never applied and the event holds
        // the same Vec3 instance.
        mover.move(MoverType.SELF, movement);
        assertEquals(0, mover.m_20185_());
        assertSame(movement, events.get(0).getMovement());
    }

    @Test
    void standOnFluidWhenAHandlerSaysSo() {
        LivingEntity strider = entity("strider");
        // The handler compares by identity, so only this strider is marked. success() makes
        // canStandOnFluid return true, and an entity that no handler answers gets false.
        MEJSEvents.STAND_ON_FLUID.listen((StandOnFluidEventJS event) -> {
            if (event.getEntity() == strider) {
                event.success();
            }
        });
        assertTrue(strider.canStandOnFluid(new FluidState()));
        assertFalse(entity("zombie").canStandOnFluid(new FluidState()));
    }

    @Test
    void itemEntityHurtByName() {
        // Looks the handler up by its script name "hurt", which checks that the group registers it
        // under that key.
        List<ItemEntityHurtEventJS> hurt = listen(ItemEntityEvents.GROUP.handlers.get("hurt"), null, false);
        ItemEntity item = new ItemEntity(level);
        item.hurt(new DamageSource(), 1);
        assertSame(item, hurt.get(hurt.size() - 1).getItemEntity());
        assertSame(level, hurt.get(hurt.size() - 1).getLevel());
    }

    @Test
    void itemEntityDeathByNameWhenTheDamageDestroysIt() {
        List<ItemEntityDeathEventJS> deaths = listen(ItemEntityEvents.GROUP.handlers.get("death"), null, false);
        ItemEntity item = new ItemEntity(level);
        DamageSource fire = new DamageSource();
        // Damage of 1 leaves the entity in place, so only the hurt hook fires and no death is
        // posted; 10 destroys it, and the death event carries that source and amount.
        item.hurt(fire, 1);
        assertTrue(deaths.isEmpty());
        item.hurt(fire, 10);
        assertSame(item, deaths.get(0).getItemEntity());
        assertSame(fire, deaths.get(0).getSource());
        assertEquals(10, deaths.get(0).getAmount());
    }

    @Test
    void itemEntityTickWithItsAge() {
        List<ItemEntityTickEventJS> events = listen(ItemEntityEvents.TICK, null, false);
        ItemEntity item = new ItemEntity(level);
        // Two ticks: the hook reads the age at HEAD, so the second event reports the 1 left by the
        // first tick.
        item.tick();
        item.tick();
        assertSame(item, events.get(events.size() - 1).getItemEntity());
        assertEquals(1, events.get(events.size() - 1).getAge());
    }

    @Test
    void blockEntityTick() {
        List<BlockEntityTickEventJS> events = listen(BlockEntityEvents.TICK, null, false);
        BlockEntity furnace = new BlockEntity(level);
        // Ticking goes through the chunk's BoundTickingBlockEntity, the class
        // BlockEntityTickerMixin targets, and not through the block entity itself.
        new LevelChunk.BoundTickingBlockEntity<>(furnace).tick();
        assertSame(furnace, events.get(events.size() - 1).getBlockEntity());
        assertSame(level, events.get(events.size() - 1).getLevel());
    }

    @Test
    void blockEntityDeath() {
        List<BlockEntityDeathEventJS> events = listen(BlockEntityEvents.DEATH, null, false);
        BlockEntity furnace = new BlockEntity(level);
        // The furnace's level is a ServerLevel, so its removal posts.
        furnace.setRemoved();
        assertSame(furnace, events.get(events.size() - 1).getBlockEntity());
    }

    @Test
    void projectileShootCancelledIsNotShot() {
        List<ProjectileShootEventJS> events = listen(ProjectileEvents.SHOOT, "test_arrow", true);
        LivingEntity skeleton = entity("skeleton");
        Projectile arrow = new Projectile(new EntityType<>("test_arrow"), level, skeleton);
        // The test_arrow filter cancels the shot, so m_20184_() stays at the zero vector; the
        // event still names the skeleton as shooter and gives the level.
        arrow.shoot(1, 0, 0, 3, 0);
        assertEquals(new Vec3(0, 0, 0), arrow.m_20184_());
        assertSame(skeleton, events.get(0).getShooter());
        assertSame(level, events.get(0).getLevel());
    }
}
