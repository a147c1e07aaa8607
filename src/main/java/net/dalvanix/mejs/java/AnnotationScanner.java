/*
 * Collects static methods marked @KubeJSEntry from given classes into a list of MethodWrapper
 * objects. Callers can read the list in full or filtered by KubeJS script type. Results accumulate
 * across scans until clear is called, so scanning the same class twice lists its methods twice.
 */
package net.dalvanix.mejs.java;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.dalvanix.mejs.MoreEventsJS;

import org.apache.logging.log4j.Logger;

public class AnnotationScanner {

    private final List<MethodWrapper> methods = new ArrayList<>();
    private static final Logger LOGGER = MoreEventsJS.LOGGER;

    public void scanClass(Class<?> clazz) {
        LOGGER.debug("Scanning class for @KubeJSEntry annotations: {}", clazz.getName());

        int found = 0;
        // getDeclaredMethods sees methods of any visibility declared on this class, but none
        // inherited from superclasses.
        for (Method method : clazz.getDeclaredMethods()) {
            KubeJSEntry annotation = method.getAnnotation(KubeJSEntry.class);

            if (annotation != null) {
                // Only static methods are kept, because MethodWrapper.invoke calls them with a
                // null receiver.
                if (!Modifier.isStatic(method.getModifiers())) {
                    LOGGER.error("Method {} in class {} has @KubeJSEntry but is not static! Skipping.",
                            method.getName(), clazz.getName());
                    continue;
                }

                // Non-public methods are still accepted; the MethodWrapper constructor makes them
                // accessible.
                if (!Modifier.isPublic(method.getModifiers())) {
                    LOGGER.warn("Method {} in class {} has @KubeJSEntry but is not public. Making accessible.",
                            method.getName(), clazz.getName());
                }

                MethodWrapper wrapper = new MethodWrapper(method, annotation);
                methods.add(wrapper);
                found++;

                LOGGER.info("Found @KubeJSEntry method: {} -> {}()",
                        clazz.getSimpleName() + "." + method.getName(),
                        wrapper.getName());
            }
        }

        if (found > 0) {
            LOGGER.info("Registered {} @KubeJSEntry method(s) from class {}", found, clazz.getName());
        }
    }

    public void scanClasses(List<Class<?>> classes) {
        for (Class<?> clazz : classes) {
            try {
                // A failing class is logged and skipped, so the rest of the list still gets
                // scanned.
                scanClass(clazz);
            } catch (Exception e) {
                LOGGER.error("Failed to scan class: {}", clazz.getName(), e);
            }
        }
    }

    public List<MethodWrapper> getMethods() {
        // Returns a copy, so callers cannot alter the scanner's own list.
        return new ArrayList<>(methods);
    }

    public List<MethodWrapper> getMethodsForScriptType(ScriptType type) {
        List<MethodWrapper> filtered = new ArrayList<>();
        // A method whose annotation lists no script types passes for every type.
        for (MethodWrapper wrapper : methods) {
            if (wrapper.isValidForScriptType(type)) {
                filtered.add(wrapper);
            }
        }
        return filtered;
    }

    public void clear() {
        methods.clear();
    }
}
