package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.merchant.model.responsebean.CommentListBean;

import java.util.ArrayList;

/**
 * @description 评价list界面接口
 */
public interface ICommentListView extends IAppBaseView {
    /**
     * 加载头部数据展示
     */
    void loadHeadData(CommentListBean.CommentHeadBean headBean);

    /**
     * 清除所有可变布局的数据
     */
    void clearList();

    /**
     * 展示空布局
     */
    void showEmptyView();

    /**
     * 展示网络加载错误界面
     */
    void showNoNetView();

    /**
     * 刷新界面数据
     */
    void refreshList(ArrayList<CommentListBean.CommentBean> noticeList);

    /**
     * 加载更多消息列表
     */
    void loadMoreList(ArrayList<CommentListBean.CommentBean> noticeList);

    /**
     * 完成刷新
     */
    void finishRefresh();

    /**
     * 完成加载更多操作
     */
    void finishLoadMore();
}
