/*
 * Working replacement for OkGo 2.x's CacheMode (com.lzy.okgo.cache), which no registry serves.
 * NO_CACHE: never reads or writes the cache.
 * REQUEST_FAILED_READ_CACHE: requests; on failure, after onError, answers onCacheSuccess from the
 * body cached under the key when there is one.
 * IF_NONE_CACHE_REQUEST: answers onCacheSuccess from the cache when the key is there, and only
 * otherwise requests.
 */
package com.lzy.okgo.cache;

/**
 * OkGo's DEFAULT and FIRST_CACHE_THEN_REQUEST modes are absent here.
 */
public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST
}
