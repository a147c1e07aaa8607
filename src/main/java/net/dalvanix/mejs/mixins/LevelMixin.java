/*
 * Mixes into Level and adds only a private boolean field, first, starting false.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Level.class)
public class LevelMixin {
    private boolean first = false;
}
