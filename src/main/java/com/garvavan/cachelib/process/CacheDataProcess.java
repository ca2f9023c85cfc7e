package com.garvavan.cachelib.process;

/**
 * 缓存数据处理接口
 */
public interface CacheDataProcess<V> {
    /**
     * 处理数据
     *
     * @param data 要处理的数据
     * @return V 返回结果数据
     */
    V process(V data);
}
