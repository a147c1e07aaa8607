package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RegisterEvent, fired once on the mod bus when the registries fill. */
public class RegisterEvent extends Event {
}
