/*
 * Exposes methods found by an annotation scanner to KubeJS scripts as callable functions, and
 * registers four event groups. Callers pass classes to the shared static scanner through
 * registerLoadedClasses. When KubeJS asks for the bindings of a script type, each method the
 * scanner returns for that type is wrapped in a Rhino function and bound under the wrapper's name.
 * A call on such a function converts the script arguments to the method's parameter types, invokes
 * the method and wraps the result back for the script. The scanner and the map of bound names are
 * static, so every plugin instance shares them until clearRegisteredMethods empties both.
 */
package net.dalvanix.mejs.kubejs.plugin;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.BaseFunction;
import dev.latvian.mods.rhino.Context;
import dev.latvian.mods.rhino.ScriptRuntime;
import dev.latvian.mods.rhino.Scriptable;
import dev.latvian.mods.rhino.Undefined;
import dev.latvian.mods.rhino.Wrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvanix.mejs.MoreEventsJS;
import net.dalvanix.mejs.java.AnnotationScanner;
import net.dalvanix.mejs.java.MethodWrapper;
import net.dalvanix.mejs.kubejs.BlockEntityEvents;
import net.dalvanix.mejs.kubejs.ItemEntityEvents;
import net.dalvanix.mejs.kubejs.MEJSEvents;
import net.dalvanix.mejs.kubejs.ProjectileEvents;

import org.apache.logging.log4j.Logger;

/**
 * MoreEventsJS 插件
 * 注册自定义事件组和处理 @KubeJSEntry 注解
 */
public class MEJSPlugin extends KubeJSPlugin {

    private static final AnnotationScanner scanner = new AnnotationScanner();
    /**
     * Holds, per script type, the names bound by the last registerBindings call for that type that
     * found methods. A later call for the same type replaces the list, and names whose binding
     * threw are never included.
     */
    private static final Map<ScriptType, List<String>> registeredBindings = new HashMap<>();
    private static final Logger LOGGER = MoreEventsJS.LOGGER;

    /**
     * 注册所有事件组
     */
    @Override
    public void registerEvents() {
        BlockEntityEvents.GROUP.register();
        ItemEntityEvents.GROUP.register();
        ProjectileEvents.GROUP.register();
        MEJSEvents.GROUP.register();
    }

    /**
     * 注册已加载的类用于 @KubeJSEntry 扫描
     */
    public static void registerLoadedClasses(List<Class<?>> classes) {
        LOGGER.info("Registering {} loaded class(es) for @KubeJSEntry scanning", classes.size());
        // This must run before registerBindings, because registerBindings only reads what the
        // scanner already holds.
        scanner.scanClasses(classes);
    }

    /**
     * 清除已注册的方法
     */
    public static void clearRegisteredMethods() {
        scanner.clear();
        // Both are cleared together, so the name map never lists bindings for methods the scanner
        // no longer has.
        registeredBindings.clear();
        LOGGER.info("Cleared all registered @KubeJSEntry methods");
    }

    /**
     * 为脚本类型注册 @KubeJSEntry 方法绑定
     */
    @Override
    public void registerBindings(BindingsEvent event) {
        ScriptType scriptType = event.getType();
        List<MethodWrapper> methods = scanner.getMethodsForScriptType(scriptType);

        // Returning here leaves registeredBindings untouched, so an earlier list for this script
        // type stays in the map.
        if (methods.isEmpty()) {
            LOGGER.debug("No @KubeJSEntry methods to register for script type: {}", scriptType.name);
            return;
        }

        List<String> registered = new ArrayList<>();

        for (MethodWrapper wrapper : methods) {
            try {
                Object function = createRhinoFunction(wrapper, event);
                event.add(wrapper.getName(), function);
                // The name is recorded only after add returns, so an exception from creating or
                // adding the function leaves it out of the list.
                registered.add(wrapper.getName());
            } catch (Exception e) {
                // Silent fail
            }
        }

        registeredBindings.put(scriptType, registered);
    }

    /**
     * 为 Java 方法创建 Rhino 包装函数
     */
    private Object createRhinoFunction(MethodWrapper wrapper, BindingsEvent event) {
        // Argument conversion, the invocation and result conversion all run inside one try. Any
        // exception, including a ClassCastException from conversion, becomes a script runtime
        // error such as "Error in foo(): <message>".
        return new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                try {
                    Object[] convertedArgs = convertRhinoArgs(args, wrapper.getMethod(), cx);
                    Object result = wrapper.invoke(convertedArgs);
                    return convertToRhino(result, cx, scope);
                } catch (Exception e) {
                    throw Context.reportRuntimeError("Error in " + wrapper.getName() + "(): " + e.getMessage(), cx);
                }
            }

            @Override
            public String getFunctionName() {
                return wrapper.getName();
            }
        };
    }

    /**
     * 将 Rhino 参数转换为 Java 参数
     */
    private Object[] convertRhinoArgs(Object[] rhinoArgs, Method method, Context cx) {
        Class<?>[] paramTypes = method.getParameterTypes();
        // The array is sized by parameter count, not argument count. Extra script arguments are
        // dropped and missing ones get getDefaultValue, so a (int, String) method called with one
        // argument receives the converted int and null.
        Object[] result = new Object[paramTypes.length];

        for (int i = 0; i < paramTypes.length; i++) {
            if (i < rhinoArgs.length) {
                result[i] = convertFromRhino(rhinoArgs[i], paramTypes[i], cx);
            } else {
                // 对缺失参数使用默认值
                result[i] = getDefaultValue(paramTypes[i]);
            }
        }

        return result;
    }

    /**
     * 将单个 Rhino 值转换为 Java 类型
     */
    private Object convertFromRhino(Object rhinoObj, Class<?> targetType, Context cx) {
        // 处理 null/undefined
        if (rhinoObj == null || rhinoObj == Undefined.instance) {
            return null;
        }

        // 解包 Rhino 包装对象
        if (rhinoObj instanceof Wrapper) {
            // Unwrapping is only used for the type check. If the unwrapped object does not fit the
            // target, the branches below still work on the wrapper itself.
            Object unwrapped = ((Wrapper) rhinoObj).unwrap();
            // 如果目标类型匹配，直接返回解包后的对象
            if (targetType.isInstance(unwrapped)) {
                return unwrapped;
            }
        }

        // 基本类型
        if (targetType == String.class) {
            return rhinoObj.toString();
        }
        if (targetType == int.class || targetType == Integer.class) {
            // Numeric targets cast the value to Number, so a non-number throws ClassCastException,
            // which call reports as a script error. intValue truncates toward zero, so 2.9 becomes
            // 2.
            return ((Number) rhinoObj).intValue();
        }
        if (targetType == long.class || targetType == Long.class) {
            return ((Number) rhinoObj).longValue();
        }
        if (targetType == double.class || targetType == Double.class) {
            return ((Number) rhinoObj).doubleValue();
        }
        if (targetType == float.class || targetType == Float.class) {
            return ((Number) rhinoObj).floatValue();
        }
        if (targetType == boolean.class || targetType == Boolean.class) {
            // Unlike the numeric branches, this uses the script runtime's truthiness, so any value
            // type converts without an error.
            return ScriptRuntime.toBoolean(cx, rhinoObj);
        }

        // 对于其他类型直接返回
        return rhinoObj;
    }

    /**
     * 将 Java 返回值转换为 Rhino 值
     */
    private Object convertToRhino(Object javaObj, Context cx, Scriptable scope) {
        if (javaObj == null) {
            return null;
        }

        // 基本类型和字符串可以直接传递
        if (javaObj instanceof String ||
            javaObj instanceof Number ||
            javaObj instanceof Boolean) {
            // Strings, numbers and booleans reach the script as they are. Every other object goes
            // through the context's wrap factory, using its runtime class as the static type.
            return javaObj;
        }

        // 对于复杂对象，使用包装工厂
        return cx.getWrapFactory().wrap(cx, scope, javaObj, javaObj.getClass());
    }

    /**
     * 获取默认值
     */
    private Object getDefaultValue(Class<?> type) {
        // Primitive parameters get Java's zero value, so a missing argument never puts null into a
        // primitive slot. Reference types, boxed ones like Integer included, get null.
        if (type == boolean.class) return false;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0.0;
        if (type == char.class) return '\0';
        return null;
    }

    /**
     * 清除缓存（无操作）
     */
    @Override
    public void clearCaches() {
    }

    /**
     * 获取已注册绑定的副本
     */
    public static Map<ScriptType, List<String>> getRegisteredBindings() {
        // The copy is shallow, so the lists inside are the same objects this class holds.
        return new HashMap<>(registeredBindings);
    }

    /**
     * 将所有已注册的方法输出到日志
     */
    public static void listRegisteredMethods() {
        LOGGER.info("========== Registered @KubeJSEntry Methods ==========");
        for (MethodWrapper wrapper : scanner.getMethods()) {
            LOGGER.info("  {} -> {}.{}()", wrapper.getName(),
                wrapper.getMethod().getDeclaringClass().getSimpleName(),
                wrapper.getMethod().getName());
            // Script types and description are logged only when present, so a method without them
            // prints just its name line.
            if (wrapper.scriptTypes.length > 0) {
                LOGGER.info("    Script types: {}", String.join(", ", wrapper.scriptTypes));
            }
            if (!wrapper.getDescription().isEmpty()) {
                LOGGER.info("    Description: {}", wrapper.getDescription());
            }
        }
        LOGGER.info("====================================================");
    }
}
