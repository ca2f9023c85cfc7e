package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

import java.util.List;

/**
 * A contract is shown either as a single PDF or as a list of image addresses.
 */
public interface IContractDetailView extends IAppBaseView{

    /**
     * 显示pdf协议
     * @param signUrl 协议地址
     */
    void showPDFContractDetail(String signUrl);

    /**
     * 显示多张图片协议
     * @param signUrlList 协议地址集合
     */
    void showImgContractDetail(List<String> signUrlList);
}
