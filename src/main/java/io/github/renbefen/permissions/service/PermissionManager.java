/*
 * Scans the given packages once, making one instance of each PermissionHandler subclass and
 * indexing every @Handler method by its id. It then answers permission checks by calling those
 * methods reflectively. All handler instances get the same Variables object, so values piped into
 * getVariables() before a check reach every handler. Failures to build or call a handler surface
 * as PermissionManagerException.
 */
package io.github.renbefen.permissions.service;

import io.github.renbefen.permissions.abstracts.PermissionHandler;
import io.github.renbefen.permissions.annotations.Handler;
import io.github.renbefen.permissions.annotations.HandlerVariable;
import io.github.renbefen.permissions.annotations.Permission;
import io.github.renbefen.permissions.entities.PermissionManagerException;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the handlers in the given packages and checks the permissions declared on methods and classes.
 * <br/>
 */
public class PermissionManager {
    private final Variables variables = new Variables();

    private final Map<Class<?>, PermissionHandler> instances = new HashMap<>();

    private final Map<String, Method> handlers = new HashMap<>();

    public PermissionManager(String ...packageNames) {
        // The helper must be initialised with the packages before the two lookups below query it.
        ReflectionsHelper.init(packageNames);
        for (Class<? extends PermissionHandler> clazz : ReflectionsHelper.getSubClassesOf(PermissionHandler.class)) {
            try {
                // Each handler class needs a constructor taking just a Variables; lacking one, or
                // one that throws, aborts the whole manager.
                Constructor<? extends PermissionHandler> constructor = clazz.getDeclaredConstructor(Variables.class);
                constructor.setAccessible(true);
                instances.put(clazz, constructor.newInstance(variables));
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new PermissionManagerException("Cannot create handler class " + clazz.getName());
            }
        }
        for (Method method : ReflectionsHelper.getMethodsAnnotatedWith(Handler.class)) {
            method.setAccessible(true);
            // Ids are the keys, so when two methods share an id the one put last replaces the
            // other.
            handlers.put(method.getAnnotation(Handler.class).id(), method);
        }
    }

    /**
     * The variables shared by all handlers; pipe values into it before a check.
     */
    public Variables getVariables() {
        return variables;
    }

    /**
     * Returns true when every handler of the element's permissions grants, and when it declares none.
     */
    public boolean hasPermissions(AnnotatedElement element) {
        boolean granted = true;
        // The non-short-circuit &= still calls every handler after one denies: for deny then
        // allow, both run and the result stays false.
        for (Permission permission : element.getAnnotationsByType(Permission.class))
            granted &= call(permission);
        return granted;
    }

    private boolean call(Permission permission) {
        Method method = handlers.get(permission.id());
        if (method == null)
            throw new PermissionManagerException("No handler for permission " + permission.id());
        try {
            Parameter[] parameters = method.getParameters();
            Object[] arguments = new Object[parameters.length];
            int next = 0;
            for (int i = 0; i < parameters.length; i++) {
                HandlerVariable variable = parameters[i].getAnnotation(HandlerVariable.class);
                // Parameters marked @HandlerVariable read the named variable; the rest consume
                // args in order. For user(first, @HandlerVariable user, second) with args
                // {"ad","min"}: first="ad", second="min". Too few args overflow the array and end
                // in the exception below.
                arguments[i] = variable != null ? variables.get(variable.value()) : permission.args()[next++];
            }
            // The instance is found by the method's declaring class, so a handler method must
            // belong to a scanned subclass and return a boolean.
            return (Boolean) method.invoke(instances.get(method.getDeclaringClass()), arguments);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new PermissionManagerException("Cannot call handler for permission " + permission.id());
        }
    }
}
