/*
 * Holds one Gson instance that all callers share; Gson is thread-safe, so this single instance can
 * be reused from any thread.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import com.google.gson.Gson;

/**
 * 共用的 Gson
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
