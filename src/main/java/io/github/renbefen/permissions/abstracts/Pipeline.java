package io.github.renbefen.permissions.abstracts;

/**
 * This is, to put it in short, a {@link java.util.function.Supplier}.
 * <br/>
 * @param <T> - The return type.
 */
public interface Pipeline<T> {
    /**
     * Variables calls this to produce a value, then caches the result.
     */
    T pipe();
}
