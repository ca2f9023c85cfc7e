package com.garvavan.retrofitlib.response;

import java.io.Serializable;

/**
 * 空的请求体或返回数据: 请求时序列化为{}, 返回的data为空时也以它交给订阅者
 */
public class EmptyResponseBean implements Serializable {
}
