package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.script.BindingsEvent;

/** Stand-in for KubeJS's KubeJSPlugin: what a plugin named in kubejs.plugins.txt may do. */
public abstract class KubeJSPlugin {
    public void registerEvents() {
    }

    public void registerBindings(BindingsEvent event) {
    }

    public void clearCaches() {
    }
}
