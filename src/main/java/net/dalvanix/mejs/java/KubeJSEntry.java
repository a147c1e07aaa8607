/*
 * Marks a static method for AnnotationScanner; runtime retention lets getAnnotation see it.
 */
package net.dalvanix.mejs.java;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface KubeJSEntry {

    String value() default "";

    /**
     * Empty means every script type.
     */
    String[] scriptTypes() default {};

    String description() default "";
}
