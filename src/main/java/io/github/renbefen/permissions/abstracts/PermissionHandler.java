package io.github.renbefen.permissions.abstracts;

import io.github.renbefen.permissions.service.Variables;

/**
 * Base class for permission handlers, giving them access to the shared {@link Variables}.
 * <br/>
 */
public abstract class PermissionHandler {

    /**
     * Subclasses reach the shared variable cache through this field.
     */
    protected Variables variables;

    public PermissionHandler(Variables variables) {
        this.variables = variables;
    }
}
