/*
 * Gives scripts on MEJSEvents.newDay the server level where a new day began. The level is its only
 * value.
 */
package net.dalvanix.mejs.kubejs;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.level.ServerLevel;

public class NewDayEventJS extends EventJS {
    private final ServerLevel serverLevel;

    public NewDayEventJS(ServerLevel serverLevel) {
        this.serverLevel = serverLevel;
    }

    public ServerLevel getServerLevel() {
        return serverLevel;
    }
}
