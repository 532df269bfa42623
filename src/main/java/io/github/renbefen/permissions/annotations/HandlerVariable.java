package io.github.renbefen.permissions.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation to include objects in arguments of handlers at runtime.
 * <br/>
 * @see io.github.renbefen.permissions.service.Variables
 * @see Handler
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlerVariable {
    /**
     * Key of the Variables entry whose value is supplied for the annotated parameter.
     */
    String value();
}
