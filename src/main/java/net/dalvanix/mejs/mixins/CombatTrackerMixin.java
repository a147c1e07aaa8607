/*
 * Lets scripts rewrite or blank out a player's death message. After the vanilla message is built,
 * it is wrapped in a DeathMessageEventJS and posted, and it is replaced only when a handler set a
 * custom message. Deaths of entities that are not players pass through untouched. An exception
 * from the handlers leaves the original message in place.
 */
package net.dalvanix.mejs.mixins;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.dalvanix.mejs.kubejs.DeathMessageEventJS;
import net.dalvanix.mejs.kubejs.MEJSEvents;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CombatTracker.class)
public class CombatTrackerMixin {

    /**
     * Shadowed LivingEntity field of the tracker; the handler below checks whether it is a Player.
     */
    @Shadow @Final private LivingEntity f_19277_;
    
    /**
     * 注入到getDeathMessage方法的返回点
     */
    @Inject(method = "getDeathMessage", at = @At("RETURN"), cancellable = true)
    private void onGetDeathMessage(CallbackInfoReturnable<Component> cir) {
        // 只处理玩家死亡
        if (!(f_19277_ instanceof Player player)) {
            return;
        }

        // Read at RETURN, so handlers receive the fully built vanilla message.
        Component originalMessage = cir.getReturnValue();
        
        // 创建死亡消息事件
        DeathMessageEventJS event = new DeathMessageEventJS(player, originalMessage);
        
        // The return value changes only after a successful post; if posting or reading the event
        // throws, the message stays as built.
        try {
            // 发布事件
            MEJSEvents.DEATH_MESSAGE.post(event);

            // 检查是否修改了消息
            if (event.hasCustomMessage()) {
                Component finalMessage = event.getFinalMessage();
                // A null final message is never passed on as null; the component set below takes
                // its place.
                if (finalMessage == null) {
                    // 标记为空消息（已取消）
                    cir.setReturnValue(Component.m_237119_());
                } else {
                    cir.setReturnValue(finalMessage);
                }
            }
        } catch (Exception e) {
            // 如果事件处理出错，使用原始消息
            System.err.println("Error in death message event: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
