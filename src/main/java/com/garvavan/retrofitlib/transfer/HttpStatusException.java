/*
 * Runtime exception that keeps the server's status and message separate, so HttpSubscriber can
 * pass each of them to onResponseError.
 */
package com.garvavan.retrofitlib.transfer;

/**
 * 服务端返回了非成功码时的错误, 带返回码和返回信息
 */
public class HttpStatusException extends RuntimeException {
    private final String mStatus;
    private final String mMsg;

    public HttpStatusException(String status, String message) {
        // The combined text only serves as the exception message: status 000003 with message x
        // gives "[000003] x".
        super("[" + status + "] " + message);
        this.mStatus = status;
        this.mMsg = message;
    }

    /**
     * @return 服务端返回码
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * @return 服务端返回信息
     */
    public String getMsg() {
        return mMsg;
    }
}
