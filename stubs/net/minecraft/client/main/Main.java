package net.minecraft.client.main;

import java.util.Arrays;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.rhino.BaseFunction;
import dev.latvian.mods.rhino.Context;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.fml.loading.ModLauncher;

/**
 * Stand-in for the game's start: loads the mods through the loader's stand-in, plays a few moments
 * of the game, then calls the script function named by the arguments ({@code <name> <args...>}),
 * with numbers given as a script gives them.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        ModLauncher.launch();

        ServerLevel level = new ServerLevel();
        Player player = new Player(level, "Steve");
        System.out.println("Steve dies: " + new CombatTracker(player).getDeathMessage().getString());
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, level);
        System.out.println("A zombie teleports at random: " + zombie.randomTeleport(8, 64, 8, true) + ", now at " + zombie.m_20183_());
        System.out.println("An arrow ticks");
        new Projectile(EntityType.ARROW, level, player).tick();

        if (args.length > 0) {
            Object[] scriptArgs = Arrays.stream(args, 1, args.length)
                    .map(arg -> arg.matches("-?\\d+(\\.\\d+)?") ? (Object) Double.valueOf(arg) : arg).toArray();
            BaseFunction function = (BaseFunction) KubeJS.serverScriptManager.scope.get(args[0]);
            Object result = function.call(new Context(), null, null, scriptArgs);
            System.out.println("Script calls " + args[0] + Arrays.toString(scriptArgs) + ": " + result);
        }
    }
}
