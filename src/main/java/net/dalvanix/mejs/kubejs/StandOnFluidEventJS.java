/*
 * Tells scripts on MEJSEvents.standOnFluid, which declares hasResult, that a living entity is
 * standing on a fluid, along with that fluid's state. The constructor takes the entity first, then
 * the fluid.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;

public class StandOnFluidEventJS extends EventJS {
    private final FluidState fluid;
    private final LivingEntity entity;
    
    public StandOnFluidEventJS(LivingEntity entity, FluidState fluid) {
        this.entity = entity;
        this.fluid = fluid;
    }
    
    public FluidState getFluidState() {
        return fluid;
    }
    
    public LivingEntity getEntity() {
        return entity;
    }
}
