/*
 * Forge constructs this mod entry point once. The constructor records the instance for
 * getInstance, hooks the two setup listeners onto the mod event bus, and hands that bus to
 * ParticleRegistry so its deferred particle types get registered.
 */
package net.dalvanix.mejs;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MoreEventsJS.MOD_ID)
public class MoreEventsJS {

    public static final String MOD_ID = "more_events_js";
    public static final Logger LOGGER = LogManager.getLogger();

    private static MoreEventsJS instance;

    public MoreEventsJS() {
        // getInstance returns null until this constructor has run.
        instance = this;

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Particles queued in ParticleRegistry reach the game registry only once its deferred
        // register is attached to the mod bus.
        ParticleRegistry.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    private void clientSetup(final FMLClientSetupEvent event) {
    }

    public static MoreEventsJS getInstance() {
        return instance;
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
