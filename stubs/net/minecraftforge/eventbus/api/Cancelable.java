package net.minecraftforge.eventbus.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Forge's Cancelable marker. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Cancelable {
}
