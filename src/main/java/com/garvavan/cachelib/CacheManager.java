/*
 * Process-wide singleton that caches Serializable values in an access-ordered LinkedHashMap. Once
 * init supplies a configuration with a directory, it also stores one file per key, named by the
 * MD5 hex of the key. Each file holds the expiry time as a long followed by the serialized object,
 * and is written to a temporary file and then renamed into place. Save, load, delete and clear
 * synchronize on the instance, so the map and the files change together. Loads check memory first,
 * then disk, and put disk hits back into memory. Before init only the memory tier works, with the
 * default limits.
 */
package com.garvavan.cachelib;

import com.garvavan.cachelib.process.CacheDataProcess;
import com.garvavan.cachelib.process.DefaultCacheDataProcess;
import com.garvavan.loglib.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 对象缓存管理：保存Serializable对象到内存（限时、限数量，最近最少使用的先淘汰）和硬盘（限时、限文件数与总大小，
 * 最早写入的先淘汰）。读取时先查内存，再查硬盘；过期的数据会被删除并返回null。
 */
public class CacheManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CacheManager sInstance;

    private CacheConfiguration mConfiguration;
    /**
     * The access-order flag moves each key to the end of iteration on get and put, so the first
     * entries are the least recently used; trimMemory relies on this.
     */
    private final LinkedHashMap<String, MemoryEntry> mMemoryCache = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Stays as the default until init receives a non-null configuration; init(null) leaves the
     * current process unchanged.
     */
    private CacheDataProcess<Serializable> mDataProcess = new DefaultCacheDataProcess<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化缓存配置，未初始化时只使用内存缓存和默认时长
     *
     * @param configuration 缓存配置
     */
    public synchronized void init(CacheConfiguration configuration) {
        mConfiguration = configuration;
        if (configuration != null) {
            mDataProcess = configuration.getDataProcess();
            File dir = configuration.getDiskCacheDir();
            // A failed mkdirs is only logged; writeFile tries to create the directory again before
            // each write.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                Logger.w("Create cache dir failed : " + dir.getAbsolutePath());
            }
        }
        // Trims immediately because the new count limit may be lower than the current map size.
        trimMemory();
    }

    /**
     * 按默认选项保存：同时存入内存和硬盘，时长为配置中的最长时间
     *
     * @param key   缓存键
     * @param value 缓存数据，null时删除该键
     */
    public void saveSerializable(String key, Serializable value) {
        saveSerializable(key, value, null);
    }

    /**
     * 按指定选项保存数据
     *
     * @param key    缓存键
     * @param value  缓存数据，null时删除该键
     * @param option 缓存选项，null时使用默认选项
     */
    public synchronized void saveSerializable(String key, Serializable value, CacheOption option) {
        if (key == null) {
            return;
        }
        if (value == null) {
            delete(key);
            return;
        }
        // A null option stores in both tiers.
        boolean cacheMemory = option == null || option.isCacheMemory();
        boolean cacheDisk = option == null || option.isCacheDisk();
        long now = System.currentTimeMillis();

        if (cacheMemory) {
            // A time of zero or less falls back to the configured maximum. For example, a save at
            // now = 1,000 with the 300,000 ms default gives expireAt 301,000.
            long memoryTime = option != null && option.getCacheMemoryTime() > 0
                    ? option.getCacheMemoryTime() : getMaxMemoryTime();
            mMemoryCache.put(key, new MemoryEntry(value, now + memoryTime));
            trimMemory();
        } else {
            mMemoryCache.remove(key);
        }

        // Null before init or without a directory, which also skips the stale-file delete below.
        File file = getCacheFile(key);
        if (cacheDisk && file != null) {
            // mConfiguration is non-null here, because getCacheFile only returns a file when a
            // configuration exists.
            long diskTime = option != null && option.getCacheDiskTime() > 0
                    ? option.getCacheDiskTime() : mConfiguration.getMaxDiskTime();
            writeFile(file, value, now + diskTime);
            // Trimming after the write counts the new file toward the limits; that file is the
            // newest and is not removed, because trimDisk never deletes the last file in its
            // sorted list.
            trimDisk();
        } else if (file != null && file.exists()) {
            // 不存硬盘时去掉旧的硬盘数据，避免读到过时内容
            file.delete();
        }
    }

    /**
     * 读取缓存数据，先查内存再查硬盘，过期或不存在时返回null
     *
     * @param key 缓存键
     * @return 缓存数据
     */
    public synchronized Serializable loadSerializable(String key) {
        if (key == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        MemoryEntry entry = mMemoryCache.get(key);
        if (entry != null) {
            // The comparison is strict: an entry whose expireAt equals now counts as expired.
            if (entry.expireAt > now) {
                return mDataProcess.process(entry.value);
            }
            // The memory copy is dropped, but the disk copy is still checked because it can expire
            // later.
            mMemoryCache.remove(key);
        }

        File file = getCacheFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
            // The expiry is read before the object, so expired files are deleted without
            // deserializing their contents.
            long expireAt = in.readLong();
            if (expireAt <= now) {
                in.close();
                in = null;
                file.delete();
                return null;
            }
            Serializable value = (Serializable) in.readObject();
            // 硬盘数据重新放入内存，内存时长不超过硬盘剩余时长
            mMemoryCache.put(key, new MemoryEntry(value, Math.min(expireAt, now + getMaxMemoryTime())));
            trimMemory();
            return mDataProcess.process(value);
        } catch (Exception e) {
            Logger.w("Load cache [" + key + "] failed : " + e.getMessage());
            if (in != null) {
                closeQuietly(in);
                in = null;
            }
            file.delete();
            return null;
        } finally {
            if (in != null) {
                closeQuietly(in);
            }
        }
    }

    /**
     * 删除内存和硬盘中的缓存
     *
     * @param key 缓存键
     */
    public synchronized void delete(String key) {
        if (key == null) {
            return;
        }
        mMemoryCache.remove(key);
        File file = getCacheFile(key);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 清空全部缓存
     */
    public synchronized void clear() {
        mMemoryCache.clear();
        // Deletes every entry listed in the directory, not only files whose names match a known
        // key.
        File dir = mConfiguration == null ? null : mConfiguration.getDiskCacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private long getMaxMemoryTime() {
        return mConfiguration == null ? CacheConfiguration.DEFAULT_MEMORY_TIME : mConfiguration.getMaxMemoryTime();
    }

    private int getMaxMemoryCount() {
        return mConfiguration == null ? CacheConfiguration.DEFAULT_MEMORY_COUNT : mConfiguration.getMaxMemoryCount();
    }

    /**
     * 超过数量时淘汰最久未使用的内存缓存
     */
    private void trimMemory() {
        // Math.max clamps a negative count to 0, which empties the map.
        int max = Math.max(getMaxMemoryCount(), 0);
        Iterator<Map.Entry<String, MemoryEntry>> iterator = mMemoryCache.entrySet().iterator();
        // Example: with max 30 and size 32, the two least recently used entries are removed.
        while (mMemoryCache.size() > max && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    /**
     * 超过文件数或总大小时，从最早写入的文件开始删除
     */
    private void trimDisk() {
        File dir = mConfiguration == null ? null : mConfiguration.getDiskCacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // Ascending order by lastModified puts the oldest writes first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        long totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
        int count = files.length;
        int maxCount = mConfiguration.getDiskCacheFileCount();
        long maxSize = mConfiguration.getDiskCacheSize();
        // The bound of files.length - 1 keeps the newest file even if it alone exceeds the size
        // limit. Example: with a limit of 100 and 102 files, the two oldest are deleted. A failed
        // delete leaves count and size unchanged, and the loop moves on to the next file.
        for (int i = 0; i < files.length - 1 && (count > maxCount || totalSize > maxSize); i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                count--;
                totalSize -= length;
            }
        }
    }

    private File getCacheFile(String key) {
        File dir = mConfiguration == null ? null : mConfiguration.getDiskCacheDir();
        if (dir == null) {
            return null;
        }
        // Hashing gives every key a fixed-length name that is valid as a file name, whatever
        // characters the key contains.
        return new File(dir, md5(key));
    }

    private void writeFile(File file, Serializable value, long expireAt) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The real file only appears after the complete write is renamed over, so readers never
        // find a half-written file under the key's name.
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
            out.writeLong(expireAt);
            out.writeObject(value);
            out.flush();
            out.close();
            out = null;
            // The old file is deleted first because File.renameTo's behaviour with an existing
            // target depends on the platform.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                // If the rename fails, the key is left with no disk file, since the old one was
                // already deleted.
                tmp.delete();
            }
        } catch (Exception e) {
            Logger.w("Save cache failed : " + e.getMessage());
            tmp.delete();
        } finally {
            if (out != null) {
                closeQuietly(out);
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    private static String md5(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes each byte unsigned so %02x always gives two hex digits;
                // the 16 digest bytes give a 32-character name.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // If hashing fails, the key's hashCode is used as a decimal name, which can be
            // negative and can collide between keys.
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * 内存缓存条目
     */
    private static class MemoryEntry {
        final Serializable value;
        final long expireAt;

        MemoryEntry(Serializable value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }
}
