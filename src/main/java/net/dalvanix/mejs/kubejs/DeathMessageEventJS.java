/*
 * Lets scripts on MEJSEvents.deathMessage, which declares hasResult, read a player's death message
 * and swap in their own text. The original message is kept untouched, customMessage starts null,
 * and setCustomMessage fills it by passing the string to Component.m_237113_. Callers should read
 * getFinalMessage after the event has run.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class DeathMessageEventJS extends EventJS {
    private final Player player;
    private Component originalMessage;
    private Component customMessage;
    
    public DeathMessageEventJS(Player player, Component originalMessage) {
        this.player = player;
        this.originalMessage = originalMessage;
        this.customMessage = null;
    }
    
    public Player getPlayer() {
        return player;
    }
    
    public String getPlayerName() {
        return player.m_5446_().getString();
    }
    
    public Component getOriginalMessage() {
        return originalMessage;
    }
    
    public String getOriginalMessageText() {
        return originalMessage.getString();
    }
        
    public void setCustomMessage(String message) {
        this.customMessage = Component.m_237113_(message);
    }
    
    @Nullable
    public Component getCustomMessage() {
        return customMessage;
    }
    
    public boolean hasCustomMessage() {
        return customMessage != null;
    }

    @Nullable
    public Component getFinalMessage() {
        // A set custom message always wins. For example, after setCustomMessage("fell"), this
        // returns that component; with no call it returns the original.
        return customMessage != null ? customMessage : originalMessage;
    }
}
