package dev.latvian.mods.kubejs.script;

import java.util.LinkedHashMap;
import java.util.Map;

import dev.latvian.mods.kubejs.KubeJS;

/** Stand-in for KubeJS's ScriptManager: load gives each plugin the bindings event; no JavaScript runs here. */
public class ScriptManager {
    public final ScriptType scriptType;
    public final Map<String, Object> scope = new LinkedHashMap<>();

    public ScriptManager(ScriptType scriptType) {
        this.scriptType = scriptType;
    }

    public void load() {
        scope.clear();
        BindingsEvent event = new BindingsEvent(scriptType, scope);
        KubeJS.PLUGINS.forEach(plugin -> plugin.registerBindings(event));
    }

    public void unload() {
        scope.clear();
    }
}
