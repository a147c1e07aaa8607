/*
 * Checks that loading client scripts compiles a Java file from the client scripts folder, runs its
 * static init, gets past a file that fails to compile, and exposes only the annotated method as a
 * binding.
 */
package net.dalvanix.mejs.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.ScriptManager;
import dev.latvian.mods.kubejs.script.ScriptType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.dalvanix.mejs.kubejs.plugin.MEJSPlugin;

import org.junit.jupiter.api.Test;

class JavaScriptLoaderTest {

    @Test
    void loadingAScriptTypeCompilesRunsAndScansItsJavaScripts() throws Exception {
        Path scripts = Files.createDirectories(ScriptType.CLIENT.path);
        // hello is tagged for client scripts, the type loaded below, so it should become a
        // binding.
        Files.writeString(scripts.resolve("Good.java"), """
                public class Good {
                    public static void init() { System.setProperty("good.init", "ran"); }
                    @net.dalvanix.mejs.java.KubeJSEntry(scriptTypes = "client")
                    public static String hello(String name) { return "Hello " + name; }
                }
                """);
        // The missing expression stops this file from compiling, yet load must not throw and Good
        // must still load.
        Files.writeString(scripts.resolve("Broken.java"), "public class Broken { int x = ; }");

        new ScriptManager(ScriptType.CLIENT).load();

        assertEquals("ran", System.getProperty("good.init"));
        Map<String, Object> scope = new HashMap<>();
        // The plugin instance and scope are fresh, so hello showing up means the loaded scripts
        // are kept outside the plugin object.
        new MEJSPlugin().registerBindings(new BindingsEvent(ScriptType.CLIENT, scope));
        assertTrue(scope.containsKey("hello"));
        assertFalse(scope.containsKey("addNumbers"));
    }
}
