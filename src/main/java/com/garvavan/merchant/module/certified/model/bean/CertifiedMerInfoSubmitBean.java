package com.garvavan.merchant.module.certified.model.bean;

/**
 * 企业商户信息保存（另一版本的商户信息页，merchant/saveMerchantInfo；该页面不在本版本中）
 */
public class CertifiedMerInfoSubmitBean {
}
