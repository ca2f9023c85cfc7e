package com.garvavan.merchant.module.certified.model.bean;

/**
 * 企业商户信息（另一版本的商户信息页，merchant/getMerchantInfo；该页面不在本版本中）
 */
public class CertifiedMerInfoBean {
}
