package com.garvavan.merchant.base.widget.banner.listener;

/**
 * 广告栏监听
 */
public interface OnBannerItemClickListener {

    /**
     * item被点击的回调
     */
    void onBannerItemClick(int position);
}
