/*
 * Injects into Player at the return of m_5446_ and swaps the returned Component for a new one
 * built by Component.m_237113_ from "*" plus the original text.
 */
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * An example dynamic mixin: it puts a star before every player's name.
 */
@Mixin(Player.class)
public class PlayerNameMixin {

    @Inject(method = "m_5446_", at = @At("RETURN"), cancellable = true)
    private void starName(CallbackInfoReturnable<Component> cir) {
        // Example: a name whose text is Steve comes back as *Steve.
        cir.setReturnValue(Component.m_237113_("*" + cir.getReturnValue().getString()));
    }
}
