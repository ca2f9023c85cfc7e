package com.garvavan.merchant.base.widget.banner.holder;

/**
 * 创造ViewHolder的接口
 */
public interface BannerViewHolderCreator<Holder> {
    /**
     * 创建ViewHolder
     */
    public Holder createHolder();
}
