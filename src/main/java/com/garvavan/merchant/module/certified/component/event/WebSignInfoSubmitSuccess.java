/*
 * Empty event object with no fields; posting its type is the whole signal.
 */
package com.garvavan.merchant.module.certified.component.event;

/**
 * 签约信息提交成功
 */

public class WebSignInfoSubmitSuccess {
    public WebSignInfoSubmitSuccess() {
    }
}
