/*
 * Accessor contract returning a string-to-string map of imported classes.
 */
package net.dalvanix.mejs.mixins;

import java.util.Map;

/**
 * 允许访问ScriptFileInfo中的导入类Map
 */
public interface IScriptFileInfoAccessor {
    Map<String, String> getImportedClasses();
}
