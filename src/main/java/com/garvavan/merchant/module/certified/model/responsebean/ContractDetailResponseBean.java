/*
 * Carries a contract's details as mutable fields: its id, a page address, a source code and a list
 * of image addresses. By the field notes, a source of 1 means the page address applies and any
 * other value means the images apply; nothing here enforces that pairing.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

import java.util.List;

/**
 * 合同详情：合同页面地址，或合同图片地址列表
 */
public class ContractDetailResponseBean {
    //合同ID
    private long contractId;
    //合同页面(PDF)地址
    private String contractUrl;
    //合同来源 1: PDF页面, 其他: 图片
    private int contractSrc;
    //合同图片地址
    private List<String> imageUrls;

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public int getContractSrc() {
        return contractSrc;
    }

    /**
     * Stores any int; 0, the value before it is set, falls into the image case of the field note.
     */
    public void setContractSrc(int contractSrc) {
        this.contractSrc = contractSrc;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
