/*
 * Keeps one static Reflections index over the given packages, which scans for annotated methods
 * and subtypes; init must run first, and both lookups then query that shared index.
 */
package io.github.renbefen.permissions.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.MethodAnnotationsScanner;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.util.ConfigurationBuilder;

public class ReflectionsHelper {
    /**
     * Stays null until init runs, so lookups before then throw a NullPointerException.
     */
    private static Reflections reflections;

    // Must be called before the lookup methods are used.
    static void init(String ...packageNames) {
        // Only these two scanners are set, so only these two kinds of lookup are answered.
        ConfigurationBuilder configurationBuilder = new ConfigurationBuilder()
                .forPackages(packageNames)
                .setScanners(new MethodAnnotationsScanner(), new SubTypesScanner());
        // Calling init again replaces the index and drops the packages scanned before.
        reflections = new Reflections(configurationBuilder);
    }

    public static Set<Method> getMethodsAnnotatedWith(Class<? extends Annotation> annotationClazz){
        return reflections.getMethodsAnnotatedWith(annotationClazz);
    }

    public static <T> Set<Class<? extends T>> getSubClassesOf(Class<T> clazz){
        return reflections.getSubTypesOf(clazz);
    }

}
