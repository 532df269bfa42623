package io.github.renbefen.permissions.service;

import io.github.renbefen.permissions.abstracts.Pipeline;

import java.util.HashMap;
import java.util.Map;

/**
 * A class used to manage variables, which are to be passed onto annotated or overridden methods.
 * <br/>
 */
public class Variables {
    protected Variables() {
    }

    private final Map<String, Object> storage = new HashMap<>();

    /**
     * Returns a cached value, even a cached null, without running the pipeline.
     */
    public <T> T pipe(String key, Pipeline<T> pipeline) {
        if (storage.containsKey(key))
            return (T) storage.get(key);
        return pipeNew(key, pipeline);
    }

    /**
     * Always runs the pipeline and overwrites any value cached under the key.
     */
    public <T> T pipeNew(String key, Pipeline<T> pipeline) {
        T object = pipeline.pipe();
        storage.put(key, object);
        return object;
    }

    Object get(String key) {
        return storage.get(key);
    }
}
