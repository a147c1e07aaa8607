/*
 * Reports an entity leaving its vehicle to scripts on MEJSEvents.entityStopRiding. It mirrors the
 * start-riding event: getEntity is overridden to return the rider, and the vehicle is kept
 * separately.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.entity.EntityEventJS;
import dev.latvian.mods.kubejs.registry.RegistryInfo;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class PlayerStopRidingEventJS extends EntityEventJS {
    private final Entity vehicle;
    private final Entity player;

    public PlayerStopRidingEventJS(Entity player, Entity vehicle) {
        this.player = player;
        this.vehicle = vehicle;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public Entity getEntity() {
        return player;
    }

    /**
     * Vehicle type text comes from its RegistryInfo.ENTITY_TYPE id passed through String.valueOf.
     */
    public String getVehicleType() {
        return String.valueOf(RegistryInfo.ENTITY_TYPE.getId(vehicle.m_6095_()));
    }
}
