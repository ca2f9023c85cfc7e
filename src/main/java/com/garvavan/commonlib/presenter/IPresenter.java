package com.garvavan.commonlib.presenter;

/**
 * mvp架构presenter层接口
 */
public interface IPresenter {
    /**
     * 释放资源，页面销毁时调用（取消网络请求、解除view引用等）
     */
    void clear();
}
