/*
 * Holds class bytes by binary name and defines a class from them only when the parent cannot find
 * it, because ClassLoader.loadClass asks the parent before it calls findClass.
 */
package net.dalvanix.mejs.java;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Defines the classes it was handed and asks its parent for the rest.
 */
public class DynamicClassLoader extends ClassLoader {

    /**
     * A concurrent map, so classes can be added while another thread loads.
     */
    private final Map<String, byte[]> compiledClasses = new ConcurrentHashMap<>();

    public DynamicClassLoader(ClassLoader parent) {
        super(parent);
    }

    public void addCompiledClass(String className, byte[] bytecode) {
        compiledClasses.put(className, bytecode);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytecode = compiledClasses.get(name);
        if (bytecode == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytecode, 0, bytecode.length);
    }
}
