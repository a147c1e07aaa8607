package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

/** Stand-in for Minecraft's EntityType: a few vanilla types, each knowing its registry id. */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie");
    public static final EntityType<Projectile> ARROW = new EntityType<>("arrow");
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item");

    public final ResourceLocation id;

    /**
     * The id comes from the name given; the game's types get theirs from the registry.
     */
    public EntityType(String name) {
        this.id = new ResourceLocation(name);
    }
}
