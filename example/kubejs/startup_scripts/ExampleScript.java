import dev.latvian.mods.kubejs.KubeJS;

import net.dalvanix.mejs.ParticleRegistry;
import net.dalvanix.mejs.java.KubeJSEntry;
import net.dalvanix.mejs.kubejs.DeathMessageEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.ProjectileEvents;
import net.dalvanix.mejs.kubejs.ProjectileTickEventJS;

/**
 * An example Java startup script: its init hook registers a particle and subscribes handlers, and
 * its @KubeJSEntry method becomes the script function addNumbers.
 */
public class ExampleScript {

    public static void init() {
        ParticleRegistry.registerSimpleParticle("example:spark");
        MEJSEvents.DEATH_MESSAGE.listen((DeathMessageEventJS event) ->
                event.setCustomMessage(event.getPlayerName() + " was claimed by the example script"));
        ProjectileEvents.TICK.listen((ProjectileTickEventJS event) ->
                System.out.println("The example script saw a projectile tick"));
    }

    @KubeJSEntry(value = "addNumbers", description = "Adds two numbers")
    public static double add(double a, double b) {
        return a + b;
    }
}
