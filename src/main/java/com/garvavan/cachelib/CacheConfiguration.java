/*
 * Holds immutable cache settings created through the nested Builder. The builder starts every
 * limit at the class defaults and lets callers override them. build() fills in a disk directory
 * under the context's cache dir when none was given, then copies every field into the final
 * object. CacheManager reads these values through the getters when it saves, loads and trims. The
 * fields are final, so changing a setting means building a new configuration and passing it to
 * CacheManager.init.
 */
package com.garvavan.cachelib;

import android.content.Context;

import com.garvavan.cachelib.process.CacheDataProcess;
import com.garvavan.cachelib.process.DefaultCacheDataProcess;

import java.io.File;
import java.io.Serializable;

/**
 * 缓存配置：内存缓存的时长与数量，硬盘缓存的时长、文件数与总大小。时长单位均为毫秒。
 */
public class CacheConfiguration {
    /**
     * 默认内存缓存时长：5分钟
     */
    public static final int DEFAULT_MEMORY_TIME = 5 * 60 * 1000;
    /**
     * 默认内存缓存数量
     */
    public static final int DEFAULT_MEMORY_COUNT = 30;
    /**
     * 默认硬盘缓存时长：1天
     */
    public static final int DEFAULT_DISK_TIME = 24 * 60 * 60 * 1000;
    /**
     * 默认硬盘缓存文件数
     */
    public static final int DEFAULT_DISK_FILE_COUNT = 100;
    /**
     * 默认硬盘缓存大小：50M
     */
    public static final long DEFAULT_DISK_SIZE = 50 * 1024 * 1024L;

    /**
     * Application context when one is available, so a configuration kept by the singleton does not
     * hold on to an Activity.
     */
    private final Context mContext;
    /**
     * Null only when the builder had neither an explicit directory nor a context; CacheManager
     * then skips all disk work.
     */
    private final File mDiskCacheDir;
    private final long mMaxDiskTime;
    private final long mMaxMemoryTime;
    private final int mMaxMemoryCount;
    private final int mDiskCacheFileCount;
    private final long mDiskCacheSize;
    /**
     * CacheManager applies this to every value it returns from loadSerializable, whether the value
     * was found in memory or on disk.
     */
    private final CacheDataProcess<Serializable> mDataProcess;

    private CacheConfiguration(Builder builder) {
        mContext = builder.mContext;
        mDiskCacheDir = builder.mDiskCacheDir;
        mMaxDiskTime = builder.mMaxDiskTime;
        mMaxMemoryTime = builder.mMaxMemoryTime;
        mMaxMemoryCount = builder.mMaxMemoryCount;
        mDiskCacheFileCount = builder.mDiskCacheFileCount;
        mDiskCacheSize = builder.mDiskCacheSize;
        mDataProcess = builder.mDataProcess;
    }

    public Context getContext() {
        return mContext;
    }

    public File getDiskCacheDir() {
        return mDiskCacheDir;
    }

    public long getMaxDiskTime() {
        return mMaxDiskTime;
    }

    public long getMaxMemoryTime() {
        return mMaxMemoryTime;
    }

    public int getMaxMemoryCount() {
        return mMaxMemoryCount;
    }

    public int getDiskCacheFileCount() {
        return mDiskCacheFileCount;
    }

    public long getDiskCacheSize() {
        return mDiskCacheSize;
    }

    public CacheDataProcess<Serializable> getDataProcess() {
        return mDataProcess;
    }

    /**
     * 缓存配置构建器
     */
    public static class Builder {
        private final Context mContext;
        private File mDiskCacheDir;
        private long mMaxDiskTime = DEFAULT_DISK_TIME;
        private long mMaxMemoryTime = DEFAULT_MEMORY_TIME;
        private int mMaxMemoryCount = DEFAULT_MEMORY_COUNT;
        private int mDiskCacheFileCount = DEFAULT_DISK_FILE_COUNT;
        private long mDiskCacheSize = DEFAULT_DISK_SIZE;
        private CacheDataProcess<Serializable> mDataProcess = new DefaultCacheDataProcess<>();

        public Builder(Context context) {
            // A null context stays null. Otherwise the application context is preferred, with the
            // given context used when getApplicationContext returns null.
            mContext = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        /**
         * 缓存在硬盘中的最长时间（毫秒）
         */
        public Builder maxDiskTime(int maxDiskTime) {
            // The int argument widens into the long field.
            mMaxDiskTime = maxDiskTime;
            return this;
        }

        /**
         * 缓存在内存中的最长时间（毫秒）
         */
        public Builder maxMemoryTime(int maxMemoryTime) {
            mMaxMemoryTime = maxMemoryTime;
            return this;
        }

        /**
         * 内存中的最大缓存数量
         */
        public Builder maxMemoryCount(int maxMemoryCount) {
            mMaxMemoryCount = maxMemoryCount;
            return this;
        }

        /**
         * 硬盘中的最大缓存文件数量
         */
        public Builder diskCacheFileCount(int diskCacheFileCount) {
            mDiskCacheFileCount = diskCacheFileCount;
            return this;
        }

        /**
         * 硬盘缓存总大小（字节）
         */
        public Builder diskCacheSize(long diskCacheSize) {
            mDiskCacheSize = diskCacheSize;
            return this;
        }

        /**
         * 硬盘缓存目录，默认为应用缓存目录下的obj_cache
         */
        public Builder diskCacheDir(File diskCacheDir) {
            mDiskCacheDir = diskCacheDir;
            return this;
        }

        /**
         * 读取缓存数据时的处理，默认原样返回
         */
        public Builder dataProcess(CacheDataProcess<Serializable> dataProcess) {
            // A null argument keeps the current process, initially DefaultCacheDataProcess, so a
            // built configuration never hands CacheManager a null process.
            if (dataProcess != null) {
                mDataProcess = dataProcess;
            }
            return this;
        }

        public CacheConfiguration build() {
            // The default directory is chosen at build time, so an explicit diskCacheDir call wins
            // no matter when it was made.
            if (mDiskCacheDir == null && mContext != null) {
                mDiskCacheDir = new File(mContext.getCacheDir(), "obj_cache");
            }
            return new CacheConfiguration(this);
        }
    }
}
