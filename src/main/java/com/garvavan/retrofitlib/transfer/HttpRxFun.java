/*
 * Returns an ObservableSource for each envelope. It re-emits the envelope when its status equals
 * RetrofitManager's success code, and otherwise fails the stream with the status and message.
 */
package com.garvavan.retrofitlib.transfer;

import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 检查返回码: 成功码时把返回体交给下游(RxComposer取出data), 其他返回码转为带返回码和信息的错误
 *
 * @param <T> data的类型
 */
public class HttpRxFun<T> implements Function<HttpResponse<T>, ObservableSource<HttpResponse<T>>> {

    @Override
    public ObservableSource<HttpResponse<T>> apply(HttpResponse<T> response) {
        if (null == response) {
            // A null envelope gets an empty status, so the subscriber's onError reaches
            // onResponseError rather than onNetworkError.
            return Observable.error(new HttpStatusException("", "返回数据为空"));
        }
        // Calling equals on the success code lets a null status count as a failure instead of
        // throwing.
        if (RetrofitManager.getInstance().getSuccessCode().equals(response.getStatus())) {
            return Observable.just(response);
        }
        return Observable.error(new HttpStatusException(response.getStatus(), response.getMessage()));
    }
}
