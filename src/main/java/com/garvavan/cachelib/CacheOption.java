/*
 * Immutable per-save options created by the Builder, which defaults to storing in both tiers with
 * zero times. CacheManager.saveSerializable reads the flags to choose tiers and replaces each
 * non-positive time with the configured maximum.
 */
package com.garvavan.cachelib;

/**
 * 单次保存的缓存选项：是否存入内存、是否存入硬盘，以及各自的有效时长（毫秒）。
 * 时长小于等于0时使用CacheConfiguration中的最长时间。
 */
public class CacheOption {
    private final boolean mCacheMemory;
    private final boolean mCacheDisk;
    private final long mCacheMemoryTime;
    private final long mCacheDiskTime;

    private CacheOption(Builder builder) {
        mCacheMemory = builder.mCacheMemory;
        mCacheDisk = builder.mCacheDisk;
        mCacheMemoryTime = builder.mCacheMemoryTime;
        mCacheDiskTime = builder.mCacheDiskTime;
    }

    public boolean isCacheMemory() {
        return mCacheMemory;
    }

    public boolean isCacheDisk() {
        return mCacheDisk;
    }

    public long getCacheMemoryTime() {
        return mCacheMemoryTime;
    }

    public long getCacheDiskTime() {
        return mCacheDiskTime;
    }

    /**
     * 缓存选项构建器，默认同时缓存到内存和硬盘
     */
    public static class Builder {
        /**
         * Both default to true, so a bare Builder().build() stores the same way as passing a null
         * option.
         */
        private boolean mCacheMemory = true;
        private boolean mCacheDisk = true;
        /**
         * The times default to 0, which CacheManager treats as "use the configured maximum".
         */
        private long mCacheMemoryTime;
        private long mCacheDiskTime;

        public Builder cacheMemory(boolean cacheMemory) {
            mCacheMemory = cacheMemory;
            return this;
        }

        public Builder cacheDisk(boolean cacheDisk) {
            mCacheDisk = cacheDisk;
            return this;
        }

        /**
         * 内存缓存时长（毫秒）
         */
        public Builder cacheMemoryTime(int cacheMemoryTime) {
            // The int argument widens into the long field, so a single option cannot exceed about
            // 24.8 days.
            mCacheMemoryTime = cacheMemoryTime;
            return this;
        }

        /**
         * 硬盘缓存时长（毫秒）
         */
        public Builder cacheDiskTime(int cacheDiskTime) {
            mCacheDiskTime = cacheDiskTime;
            return this;
        }

        public CacheOption build() {
            return new CacheOption(this);
        }
    }
}
