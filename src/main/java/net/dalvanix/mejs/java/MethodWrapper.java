/*
 * Wraps one annotated method with the name, script types and description from its KubeJSEntry
 * annotation, and calls it reflectively without a receiver.
 */
package net.dalvanix.mejs.java;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.lang.reflect.Method;

public class MethodWrapper {

    public final Method method;
    public final String name;
    public final String[] scriptTypes;
    public final String description;

    public MethodWrapper(Method method, KubeJSEntry annotation) {
        this.method = method;
        this.method.setAccessible(true);
        // An empty value falls back to the Java name: @KubeJSEntry("spawn") on doSpawn gives
        // spawn, while a bare @KubeJSEntry gives doSpawn.
        this.name = annotation.value().isEmpty() ? method.getName() : annotation.value();
        this.scriptTypes = annotation.scriptTypes();
        this.description = annotation.description();
    }

    public String getName() {
        return name;
    }

    public boolean isValidForScriptType(ScriptType type) {
        if (scriptTypes.length == 0) {
            return true;
        }

        for (String typeName : scriptTypes) {
            // Matching ignores case, so "CLIENT" in the annotation matches a type named client.
            if (type.name.equalsIgnoreCase(typeName)) {
                return true;
            }
        }

        return false;
    }

    public Object invoke(Object... args) throws Exception {
        // The null receiver works only for static methods, which AnnotationScanner checks.
        return method.invoke(null, args);
    }

    public Method getMethod() {
        return method;
    }

    public String getDescription() {
        return description;
    }
}
