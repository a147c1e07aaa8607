package dev.latvian.mods.kubejs;

import java.util.ArrayList;
import java.util.List;

import dev.latvian.mods.kubejs.script.ScriptManager;

/** Stand-in for KubeJS's state: the plugins found and the server's script manager. */
public class KubeJS {
    public static final List<KubeJSPlugin> PLUGINS = new ArrayList<>();
    public static ScriptManager serverScriptManager;
}
