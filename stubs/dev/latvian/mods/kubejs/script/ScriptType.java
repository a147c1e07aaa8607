package dev.latvian.mods.kubejs.script;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Stand-in for KubeJS's ScriptType: its name and script folder under the game directory, the working one. */
public enum ScriptType {
    STARTUP("startup"), SERVER("server"), CLIENT("client");

    public final String name;
    public final Path path;

    ScriptType(String name) {
        this.name = name;
        this.path = Paths.get(".").toAbsolutePath().normalize().resolve("kubejs/" + name + "_scripts");
    }
}
