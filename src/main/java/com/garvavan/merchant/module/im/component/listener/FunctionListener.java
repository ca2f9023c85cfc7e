package com.garvavan.merchant.module.im.component.listener;

/**
 * 功能列表列表Listener
 */
public interface FunctionListener {
    /** 功能类型 参考值{@linkplain #FUNCTION_TYPE_CAMERA}{@linkplain #FUNCTION_TYPE_PHOTO}{@linkplain #FUNCTION_TYPE_LOCATION}*/
    void onFunctionClick(int functionType);

    //照相
    int FUNCTION_TYPE_CAMERA = 2;
    //相册
    int FUNCTION_TYPE_PHOTO = 1;
    //位置
    int FUNCTION_TYPE_LOCATION = 3;
}
