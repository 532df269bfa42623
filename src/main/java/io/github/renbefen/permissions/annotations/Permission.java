package io.github.renbefen.permissions.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation to declare permission for methods and classes.
 * <br/>
 */
@Repeatable(Permissions.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Permission {
    String id();
    // Defaults to empty, so a bare id needs no args; repeats collect into Permissions.
    String[] args() default {};
}
