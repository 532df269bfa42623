/*
 * Tests PermissionManager against a handler class and annotated targets in its own package. Each
 * test builds a manager over this package and checks methods or classes by their declared
 * permissions. The handlers cover fixed grants and denials, a variable read by key, and args
 * placed around a shared variable, while the last test covers an unknown id and missing args.
 */
package io.github.renbefen.permissions.caller;

import io.github.renbefen.permissions.abstracts.PermissionHandler;
import io.github.renbefen.permissions.annotations.Handler;
import io.github.renbefen.permissions.annotations.HandlerVariable;
import io.github.renbefen.permissions.annotations.Permission;
import io.github.renbefen.permissions.annotations.Permissions;
import io.github.renbefen.permissions.entities.PermissionManagerException;
import io.github.renbefen.permissions.service.PermissionManager;
import io.github.renbefen.permissions.service.ReflectionsHelper;
import io.github.renbefen.permissions.service.Variables;
import org.junit.Test;

import static org.junit.Assert.*;

public class PermissionManagerTest {
    public static class TestHandler extends PermissionHandler {
        public TestHandler(Variables variables) {
            super(variables);
        }

        @Handler(id = "allow")
        public boolean allow() {
            return true;
        }

        @Handler(id = "deny")
        public boolean deny() {
            return false;
        }

        @Handler(id = "flag")
        public boolean flag(String key) {
            // The tests rely on pipe keeping a value already present, which is why pipeNew is used
            // to turn "open" true.
            return variables.pipe(key, () -> false);
        }

        @Handler(id = "user")
        public boolean user(String first, @HandlerVariable("user") String user, String second) {
            // With args {"ad","min"} this compares "admin" with the piped user.
            return (first + second).equals(user);
        }
    }

    @Permission(id = "allow")
    static class Granted {
    }

    @Permissions({@Permission(id = "allow"), @Permission(id = "deny")})
    static class Denied {
    }

    @Permission(id = "flag", args = "open")
    void flagged() {
    }

    @Permission(id = "allow")
    @Permission(id = "user", args = {"ad", "min"})
    void admin() {
    }

    @Permission(id = "deny")
    @Permission(id = "allow")
    void denied() {
    }

    @Permission(id = "missing")
    void missing() {
    }

    @Permission(id = "user")
    void noArgs() {
    }

    /**
     * JUnit 4 makes a new test instance per test, so every test gets its own manager and
     * Variables.
     */
    private final PermissionManager manager = new PermissionManager(getClass().getPackageName());

    private boolean check(String method) throws NoSuchMethodException {
        return manager.hasPermissions(getClass().getDeclaredMethod(method));
    }

    @Test
    public void handlersAreFoundAndShareTheVariables() throws Exception {
        assertTrue(ReflectionsHelper.getSubClassesOf(PermissionHandler.class).contains(TestHandler.class));
        // Exact count: adding a @Handler method anywhere in this package breaks this assertion.
        assertEquals(4, ReflectionsHelper.getMethodsAnnotatedWith(Handler.class).size());
        assertFalse(check("flagged"));
        manager.getVariables().pipeNew("open", () -> true);
        assertTrue(check("flagged"));
    }

    @Test
    public void everyPermissionMustBeGranted() throws Exception {
        assertTrue(manager.hasPermissions(Granted.class));
        assertFalse(manager.hasPermissions(Denied.class));
        assertFalse(check("denied"));
        // The test class itself declares no permissions, so it is granted.
        assertTrue(manager.hasPermissions(getClass()));
    }

    @Test
    public void variablesAndArgsReachTheHandler() throws Exception {
        manager.getVariables().pipe("user", () -> "admin");
        assertTrue(check("admin"));
        // pipe leaves the stored "admin" in place, so the check still passes; pipeNew below
        // replaces it.
        manager.getVariables().pipe("user", () -> "guest");
        assertTrue(check("admin"));
        manager.getVariables().pipeNew("user", () -> "guest");
        assertFalse(check("admin"));
    }

    @Test
    public void faultsThrowPermissionManagerException() {
        assertThrows(PermissionManagerException.class, () -> check("missing"));
        // The user handler needs two args but none are given, so reading them overflows the args
        // array.
        assertThrows(PermissionManagerException.class, () -> check("noArgs"));
    }
}
