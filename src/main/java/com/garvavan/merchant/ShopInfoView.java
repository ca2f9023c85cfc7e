package com.garvavan.merchant;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.bean.CertifiedShopInfoBean;

/**
 * 店铺信息页
 */
public interface ShopInfoView extends IAppBaseView {
    /**
     * 店铺描述字数变化
     */
    void updateDescriptionCount(int count);

    /**
     * 新头像已上传，path为服务器相对地址
     */
    void onPortraitPicked(String path);

    /**
     * 显示已保存的店铺信息(可为null)
     */
    void showShopInfo(CertifiedShopInfoBean shopInfo);

    /**
     * 保存成功
     */
    void onSavePassed();
}
