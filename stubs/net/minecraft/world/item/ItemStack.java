package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack. */
public class ItemStack {
}
