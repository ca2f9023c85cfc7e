/*
 * Stand-in for the JMessage IM SDK (not served by any registry): cn.jpush.im.api.BasicCallback.
 * The answer of an IM call; status 0 means success.
 */
package cn.jpush.im.api;

/**
 * Callback of an IM operation (login, register, send...).
 */
public abstract class BasicCallback {

    /**
     * @param responseCode    0 on success, an error code otherwise
     * @param responseMessage text describing the result
     */
    public abstract void gotResult(int responseCode, String responseMessage);
}
