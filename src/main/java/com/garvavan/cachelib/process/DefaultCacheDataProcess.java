package com.garvavan.cachelib.process;

/**
 * 默认数据处理类，原样返回数据
 */
public class DefaultCacheDataProcess<V> implements CacheDataProcess<V> {
    /**
     * 处理数据
     *
     * @param data 要处理的数据
     * @return V 返回结果数据
     */
    @Override
    public V process(V data) {
        // Returns the same reference unchanged, so null input gives null.
        return data;
    }
}
