package net.dalvanix.mejs.java;

/**
 * One compiled class: its binary name and its class file bytes.
 */
public class CompiledClass {

    public final String className;
    public final byte[] bytecode;

    public CompiledClass(String className, byte[] bytecode) {
        this.className = className;
        this.bytecode = bytecode;
    }
}
