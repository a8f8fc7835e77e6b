/*
 * Builds a single Gson once and shares it; LogKit.json and OkhttpKit's reply parsing both use it.
 */
package com.altevan.basekit.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson that skips fields annotated with @GsonSkip.
 */
public class GsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // A field is dropped when it carries @GsonSkip, on both serialization and
                    // deserialization; the rule is checked per field, and no whole class is ever
                    // skipped.
                    return f.getAnnotation(GsonSkip.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
