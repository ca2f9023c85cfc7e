/*
 * Provides a static factory for a transformer that moves the request's subscription onto the io
 * scheduler and unwraps each envelope's data for the subscriber.
 */
package com.garvavan.retrofitlib.transfer;

import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求线程切换: 在io线程发起请求, 并取出返回体中的data(回调线程由调用方observeOn指定)
 */
public class RxComposer {

    private RxComposer() {
    }

    /**
     * io线程请求, 取出data. data为空时交出一个EmptyResponseBean(RxJava不允许发送null),
     * HttpSubscriber再把它换成订阅类型的空对象
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> applyIoSchedulers() {
        return new ObservableTransformer<HttpResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
                // subscribeOn makes the subscription, and so the request, run on an io thread. map
                // then runs on whichever thread emits the response.
                return upstream.subscribeOn(Schedulers.io())
                        .map(new Function<HttpResponse<T>, T>() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public T apply(HttpResponse<T> response) {
                                T data = response.getData();
                                // Erasure makes this cast unchecked, so the placeholder travels as
                                // T until HttpSubscriber.adaptEmptyData replaces it.
                                return null != data ? data : (T) new EmptyResponseBean();
                            }
                        });
            }
        };
    }
}
