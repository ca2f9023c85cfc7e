/*
 * Plain holder that the server's JSON envelope is read into. HttpRxFun compares its status with
 * the configured success code, and RxComposer unwraps its data.
 */
package com.garvavan.retrofitlib.response;

/**
 * 服务端统一返回格式 {status, message, data}
 *
 * @param <T> data的类型
 */
public class HttpResponse<T> {
    /**
     * 返回码, 六位字符串, 成功码由RetrofitManager.init传入
     */
    private String status;
    /**
     * 返回信息
     */
    private String message;
    /**
     * 返回数据, 可能为空
     */
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the server sent no data.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
