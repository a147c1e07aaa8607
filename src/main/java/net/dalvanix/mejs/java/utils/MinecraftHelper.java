package net.dalvanix.mejs.java.utils;

/**
 * The base of MC. It has no members, since nothing calls one.
 */
public class MinecraftHelper {
}
