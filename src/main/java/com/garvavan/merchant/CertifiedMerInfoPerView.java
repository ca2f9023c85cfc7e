package com.garvavan.merchant;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;

import java.util.ArrayList;

/**
 * 个人商户信息页(姓名、身份证号与身份证照片)
 */
public interface CertifiedMerInfoPerView extends IAppBaseView {
    /**
     * 显示已保存的商户信息(可为null)
     */
    void showMerchantInfo(CertifiedMerInfoPerBean merchantInfoBean);

    /**
     * 新照片上传完成，按上传顺序返回服务器地址；没有新照片时为null
     */
    void onImagesUploaded(ArrayList<UploadResponseBean> uploadResultList);

    /**
     * 点击手持身份证照的添加
     */
    void onTakePhotoClick();

    /**
     * 保存成功后带结果关闭
     */
    void finishWithResult();
}
