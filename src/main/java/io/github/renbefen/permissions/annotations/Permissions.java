/*
 * Holds repeated Permission annotations, which Java wraps in this container when one method or
 * type carries more than one.
 */
package io.github.renbefen.permissions.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The container annotation for the repeatable {@link Permission}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Permissions {
    // Defaults to an empty array, so the container can also be written with no elements.
    Permission[] value() default {};
}
