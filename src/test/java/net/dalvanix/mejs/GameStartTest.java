/*
 * Runs after Game.start has copied the example scripts into the working directory and launched the
 * mod, then checks what the example's startup script set up: its particle, its death-message
 * handler and its addNumbers binding. It also checks the event group names, the dynamic mixin
 * config and two more hooks. The relative paths below resolve against that working directory.
 */
package net.dalvanix.mejs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.BaseFunction;
import dev.latvian.mods.rhino.Context;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.dalvanix.mejs.java.JavaScriptLoader;
import net.dalvanix.mejs.kubejs.BlockEntityEvents;
import net.dalvanix.mejs.kubejs.EntityRandomTeleportEventJS;
import net.dalvanix.mejs.kubejs.ItemEntityEvents;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.ProjectileEvents;
import net.dalvanix.mejs.kubejs.ProjectileTickEventJS;
import net.dalvanix.mejs.kubejs.plugin.MEJSPlugin;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of a started game, with the example's startup script loaded.
 */
class GameStartTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        // Game.start returns at once after its first call, so this class and any other class that
        // uses it launch the game only once per run.
        Game.start();
    }

    @Test
    void forgeBuildsTheModAndJoinsItsClientSubscriber() {
        assertNotNull(MoreEventsJS.getInstance());
        RegisterParticleProvidersEvent event = new RegisterParticleProvidersEvent();
        // Posting on the mod bus runs the mod's client subscriber, which must map the script's
        // example:spark to a flame provider.
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        assertInstanceOf(FlameParticle.Provider.class, event.providers.get(ParticleRegistry.getParticle("example:spark")));
    }

    @Test
    void particlesRegisteredByAScriptAreFilledUnderTheModsNamespace() {
        ParticleType<?> spark = ParticleRegistry.getParticle("example:spark");
        // The script's id example:spark is filed under the mod's namespace, keeping only the path:
        // more_events_js:spark.
        assertEquals("more_events_js:spark", ForgeRegistries.PARTICLE_TYPES.getKey(spark).toString());
        assertTrue(ParticleRegistry.listParticles().containsKey("example:spark"));
        // A duplicate id and a malformed id are both refused with false, not with an exception.
        assertFalse(ParticleRegistry.registerSimpleParticle("example:spark"));
        assertFalse(ParticleRegistry.registerSimpleParticle("Not An Id!"));
    }

    @Test
    void eventGroupsAreRegisteredByName() {
        assertSame(MEJSEvents.DEATH_MESSAGE, EventGroup.get("MEJSEvents").handlers.get("deathMessage"));
        assertSame(ProjectileEvents.SHOOT, EventGroup.get("ProjectileEvents").handlers.get("shoot"));
        assertSame(ItemEntityEvents.TICK, EventGroup.get("ItemEntityEvents").handlers.get("tick"));
        assertSame(BlockEntityEvents.TICK, EventGroup.get("BlockEntityEvents").handlers.get("tick"));
    }

    @Test
    void kubeJSEntryMethodsBecomeScriptFunctions() {
        BaseFunction add = (BaseFunction) KubeJS.serverScriptManager.scope.get("addNumbers");
        // addNumbers is ExampleScript.add: 2.0 + 3.5 gives 5.5. A string argument fails, and the
        // error names the function.
        assertEquals(5.5, add.call(new Context(), null, null, new Object[]{2.0, 3.5}));
        RuntimeException error = assertThrows(RuntimeException.class, () -> add.call(new Context(), null, null, new Object[]{"two"}));
        assertTrue(error.getMessage().startsWith("Error in addNumbers(): "));
        assertTrue(MEJSPlugin.getRegisteredBindings().get(ScriptType.SERVER).contains("addNumbers"));

        // Clearing empties the binding map for every script type; it comes last so the checks
        // above run first.
        MEJSPlugin.clearRegisteredMethods();
        assertTrue(MEJSPlugin.getRegisteredBindings().isEmpty());
    }

    @Test
    void dynamicMixinConfigFollowsTheMixinSources() throws Exception {
        Path config = Path.of(".mejs/dynamic_mixins/mejs.dynamic.mixins.json");
        Path source = Path.of("kubejs/startup_scripts/mixins/PlayerNameMixin.java");
        assertTrue(Files.readString(config).contains("PlayerNameMixin"));
        assertTrue(Files.exists(Path.of(".mejs/dynamic_mixins/classes/PlayerNameMixin.class")));

        // Moving the source into a client folder and reprocessing must rewrite the config with the
        // mixin under the "client" list; whitespace is stripped so formatting does not matter.
        Path moved = Files.createDirectories(source.resolveSibling("client")).resolve("PlayerNameMixin.java");
        Files.move(source, moved);
        new JavaScriptLoader(ScriptType.STARTUP).processMixins();
        assertTrue(Files.readString(config).replaceAll("\\s", "").contains("\"client\":[\"PlayerNameMixin\"]"));

        // With the last mixin source gone, the config file is removed; this changes the copied
        // scripts for the rest of the run.
        Files.delete(moved);
        new JavaScriptLoader(ScriptType.STARTUP).processMixins();
        assertFalse(Files.exists(config));
    }

    @Test
    void aScriptReplacesAPlayersDeathMessage() {
        // Only players get the script's message, and a zombie keeps the default text.
        assertEquals("Steve was claimed by the example script", new CombatTracker(new Player(level, "Steve")).getDeathMessage().getString());
        assertEquals("zombie died", new CombatTracker(new LivingEntity(EntityType.ZOMBIE, level)).getDeathMessage().getString());
    }

    @Test
    void aCancelledRandomTeleportLeavesTheEntity() {
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, level);
        MEJSEvents.ENTITY_RANDOM_TELEPORT.listen((EntityRandomTeleportEventJS event) -> {
            if (event.getEntity() == zombie) {
                event.cancel();
            }
        });
        // The cancel makes randomTeleport return false and leaves m_20186_() at 0, while an
        // untouched zombie teleports.
        assertFalse(zombie.randomTeleport(8, 64, 8, true));
        assertEquals(0, zombie.m_20186_());
        assertTrue(new LivingEntity(EntityType.ZOMBIE, level).randomTeleport(8, 64, 8, true));
    }

    @Test
    void projectileTicksArePosted() {
        Projectile arrow = new Projectile(EntityType.ARROW, level, null);
        List<Projectile> ticked = new ArrayList<>();
        // The example script also listens to TICK, but this list holds only what this handler saw:
        // the one arrow, ticked once.
        ProjectileEvents.TICK.listen((ProjectileTickEventJS event) -> ticked.add(event.getProjectile()));
        arrow.tick();
        assertEquals(List.of(arrow), ticked);
    }
}
