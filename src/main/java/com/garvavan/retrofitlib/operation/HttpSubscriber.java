/*
 * Turns the Rx events of one request into the lifecycle callbacks listed in the class comment: it
 * checks connectivity on subscribe and sends each kind of error to its own callback. onNext passes
 * the data through adaptEmptyData, which reads the subclass's generic argument by reflection to
 * replace the EmptyResponseBean placeholder that RxComposer emits for null data. The Rx methods
 * are final, so subclasses see only the abstract callbacks.
 */
package com.garvavan.retrofitlib.operation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpStatusException;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调.
 * 订阅时: 无网络 -> onNetworkUnavailable, onPostExecute, 不发请求; 有网络 -> onPreExecute.
 * 结束时: 成功码 -> onResponseSuccess(data); 其他返回码(含"000003" token过期, 由调用方跳转登录)
 * -> onResponseError(message, status); 连接失败, 超时, http错误, 解析错误 -> onNetworkError.
 * 以上任一结果之后都会调用 onPostExecute.
 *
 * @param <T> data的类型
 */
public abstract class HttpSubscriber<T> extends DisposableObserver<T> {

    @Override
    protected final void onStart() {
        // A null context or a failed lookup counts as online, so a request is skipped only when
        // the platform reports no connected network.
        if (!isNetworkAvailable(RetrofitManager.getInstance().getContext())) {
            // Disposing cancels the upstream, so no further events reach this observer after the
            // two callbacks below.
            dispose();
            onNetworkUnavailable();
            onPostExecute();
            return;
        }
        onPreExecute();
    }

    @Override
    public final void onNext(T value) {
        // The placeholder must be replaced here. Erasure lets an EmptyResponseBean arrive as T,
        // and the bridge method of a subclass's typed onResponseSuccess would fail its cast on it.
        onResponseSuccess(adaptEmptyData(value));
    }

    @Override
    public final void onError(Throwable e) {
        // Only HttpStatusException carries a server status. Any other throwable, such as a timeout
        // or a parse failure, ends in onNetworkError.
        if (e instanceof HttpStatusException) {
            HttpStatusException statusException = (HttpStatusException) e;
            onResponseError(statusException.getMsg(), statusException.getStatus());
        } else {
            onNetworkError();
        }
        onPostExecute();
    }

    @Override
    public final void onComplete() {
        onPostExecute();
    }

    /**
     * 请求开始前(订阅线程)
     */
    public abstract void onPreExecute();

    /**
     * 网络不可用, 请求未发出
     */
    public abstract void onNetworkUnavailable();

    /**
     * 返回成功码
     *
     * @param data 返回数据, 服务端data为空时为该类型的空对象
     */
    public abstract void onResponseSuccess(T data);

    /**
     * 返回非成功码
     *
     * @param message 返回信息
     * @param status  返回码
     */
    public abstract void onResponseError(String message, String status);

    /**
     * 网络错误: 连接失败, 超时, http错误码或返回无法解析
     */
    public abstract void onNetworkError();

    /**
     * 请求结束, 每种结果之后都会调用
     */
    public abstract void onPostExecute();

    /**
     * 网络是否可用, 未初始化上下文或无权限读取时按可用处理
     */
    private static boolean isNetworkAvailable(Context context) {
        if (null == context) {
            return true;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == manager) {
                return true;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as unavailable.
            return null != info && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }

    /**
     * data为空时RxComposer交出EmptyResponseBean, 这里换成订阅类型的空对象(无法创建时为null)
     */
    @SuppressWarnings("unchecked")
    private T adaptEmptyData(T value) {
        // Real data passes through unchanged; only the placeholder is replaced.
        if (!(value instanceof EmptyResponseBean)) {
            return value;
        }
        Class<?> dataClass = getDataClass();
        // The placeholder is kept when the type is unknown, or when the subscriber is typed as
        // EmptyResponseBean or a supertype such as Object.
        if (null == dataClass || dataClass.isInstance(value)) {
            return value;
        }
        // No instance can be built for an interface or an abstract type, so the subscriber gets
        // null.
        if (dataClass.isInterface() || Modifier.isAbstract(dataClass.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor = dataClass.getDeclaredConstructor();
            // This needs a no-argument constructor. setAccessible also admits private ones, and
            // any failure, such as a missing constructor, yields null.
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 子类声明的data类型, 如 new HttpSubscriber&lt;OrderBean&gt;(){...} 中的 OrderBean
     */
    private Class<?> getDataClass() {
        Class<?> clazz = getClass();
        // Climbs from the runtime class to the direct subclass of HttpSubscriber, whose generic
        // superclass holds the argument. For class B extends A, where A extends
        // HttpSubscriber<OrderBean>, the loop stops at A.
        while (null != clazz && clazz.getSuperclass() != HttpSubscriber.class) {
            clazz = clazz.getSuperclass();
        }
        if (null == clazz) {
            return null;
        }
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A parameterized argument such as List<OrderBean> is reduced to List. A type variable is
        // not a Class, so it ends as null.
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? (Class<?>) arg : null;
    }
}
