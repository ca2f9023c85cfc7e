/*
 * Request body carrying only the page number of the comment list to fetch.
 */
package com.garvavan.merchant.module.merchant.model.requestbean;

/**
 * 评论列表请求, 页码从1开始
 */
public class CommentListRequestBean {
    private int page;

    public CommentListRequestBean(int page) {
        this.page = page;
    }
}
