package io.github.renbefen.permissions.entities;

/**
 * Specifies that an exception has occurred in the permission manager.
 * <br/>
 */
public class PermissionManagerException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; carries only a message.
     */
    public PermissionManagerException(String message) {
        super(message);
    }
}
