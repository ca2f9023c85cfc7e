/*
 * Holds a contract reminder as a status code and its text, both set and read directly with no
 * checks; status is 0 until set.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

/**
 * 合同提醒信息
 */
public class ContractNoticeInfoBean {
    //提醒状态
    private int status;
    //提醒内容
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
