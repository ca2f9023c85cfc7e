package com.garvavan.merchant.module.merchant.view;

/**
 * @description 设置界面相关接口
 */
public interface ISettingView {
}
