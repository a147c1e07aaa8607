/*
 * Package-private subclass of MinecraftHelper that declares no members of its own.
 */
package net.dalvanix.mejs.java.utils;

class MC extends MinecraftHelper {
}
