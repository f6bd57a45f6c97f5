package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Turns the raw observable of a platform api into one of its result type. It must be used through
 * an (anonymous) subclass that fixes both type arguments: T is the response, K the result built
 * from it with K's constructor taking T.
 */
public abstract class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {

    /** Code of the error given when a call that needs a login is made while no user is logged in. */
    public static final int CODE_NOT_LOGIN = 80020;

    private final Observable<T> mObservable;
    private final BaseRequest mRequest;
    private final boolean mNeedLogin;
    private Class<T> tClass;
    private Class<K> kClass;

    /**
     * @param needLogin true when the api may only be called by a logged-in user
     */
    @SuppressWarnings("unchecked")
    protected PlatformObservableWrapper(Observable<T> observable, BaseRequest request, boolean needLogin) {
        mObservable = observable;
        mRequest = request;
        mNeedLogin = needLogin;
        Type type = getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        tClass = (Class<T>) types[0];
        kClass = (Class<K>) types[1];
    }

    public Observable<K> get() {
        if (mRequest != null && !mRequest.verifyParameters()) {
            return Observable.error(new ParameterError());
        }
        if (mNeedLogin && !UserCache.getCache().getUser().isLogin()) {
            return Observable.error(new PlatformApiError(CODE_NOT_LOGIN));
        }
        return mObservable.subscribeOn(Schedulers.io()).map(new Func1<T, K>() {
            @Override
            public K call(T response) {
                if (response.getCode() != 0) {
                    throw new PlatformApiError(response.getCode());
                }
                try {
                    Constructor<K> constructor = kClass.getConstructor(tClass);
                    return constructor.newInstance(response);
                } catch (Exception e) {
                    throw new SDKInnerError(e.getMessage());
                }
            }
        });
    }
}
