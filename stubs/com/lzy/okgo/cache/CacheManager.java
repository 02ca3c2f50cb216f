/*
 * Working replacement for OkGo 2.x's CacheManager (com.lzy.okgo.cache), which no registry serves:
 * the bodies of successful responses kept in memory under their cache keys.
 */
package com.lzy.okgo.cache;

import java.util.concurrent.ConcurrentHashMap;

public enum CacheManager {
    INSTANCE;

    /**
     * Bodies live only in this map and are lost when the process ends, unlike OkGo's CacheManager,
     * which keeps its entries in a SQLite database.
     */
    private final ConcurrentHashMap<String, String> bodies = new ConcurrentHashMap<>();

    public String get(String key) {
        return bodies.get(key);
    }

    public boolean remove(String key) {
        return bodies.remove(key) != null;
    }

    public void replace(String key, String body) {
        bodies.put(key, body);
    }

    public void clear() {
        bodies.clear();
    }
}
